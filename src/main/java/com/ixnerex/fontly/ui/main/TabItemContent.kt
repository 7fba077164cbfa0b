/*
 * Renders one cell of a lazy tabs row by looking up its index in the shared items array and
 * casting that entry to MainScreenTab; a click starts its work in the supplied coroutine scope.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Item content of the tabs row: clicking a tab scrolls it into view, then reports the selection.
internal class TabItemContent(
    val items: Array<out Any>,
    val itemWidth: Dp,
    val currentSelectedTab: MainScreenTab,
    val coroutineScope: CoroutineScope,
    val stateTabs: LazyListState,
    val onTabSelected: (MainScreenTab) -> Unit,
) {
    /**
     * Called once per lazy item with that item's index; itemScope is unused, and an index outside
     * items or an entry that is not a MainScreenTab throws.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        MainScreenTabItem(
            modifier = Modifier.size(
                width = itemWidth,
                height = 36.dp,
            ),
            text = items[index] as MainScreenTab,
            isSelected = currentSelectedTab == items[index] as MainScreenTab,
            onTabClick = {
                coroutineScope.launch {
                    // The selection callback runs only after this suspending scroll animation
                    // finishes.
                    stateTabs.animateScrollToItem(index = index)
                    onTabSelected(items[index] as MainScreenTab)
                }
            }
        )
    }

}
