/*
 * Draws a horizontally scrolling row of RoundedTab chips, one per string, highlighting the one at
 * selectedItemIndex and reporting taps by index. The selection is not kept here, so the highlight
 * moves only when the caller passes a new index back in.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Overload without icons, which forwards a null icon list.
 */
@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    items: List<String> = listOf(),
    selectedItemIndex: Int? = null,
    onSelectedChanged: (Int) -> Unit = {},
) = ChipGroup(modifier, items, null, selectedItemIndex, onSelectedChanged)

@Composable
fun ChipGroup(
    modifier: Modifier = Modifier,
    items: List<String> = listOf(),
    iconList: List<Int>? = null,
    selectedItemIndex: Int? = null,
    onSelectedChanged: (Int) -> Unit = {},
) {
    val listState: LazyListState = rememberLazyListState()

    // Keyed on selectedItemIndex, so the row re-scrolls whenever the index changes. A null index
    // scrolls to item 0, and a negative one is clamped to 0.
    LaunchedEffect(selectedItemIndex) {
        listState.animateScrollToItem((selectedItemIndex ?: 0).coerceAtLeast(0))
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Icons are matched by position; a null or shorter icon list gives -1 for that chip.
        itemsIndexed(items) { index, item ->
            RoundedTab(
                title = item,
                selected = selectedItemIndex == index,
                iconResId = iconList?.getOrNull(index) ?: -1,
                onClick = {
                    onSelectedChanged(index)
                },
            )
        }
    }
}
