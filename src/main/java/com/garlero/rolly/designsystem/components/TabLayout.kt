/*
 * Draws a full-width tab row from an array of tab items, with a shared integer state holding the
 * selected index; tapping a tab writes its index there and the row recomposes with that tab
 * selected.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.garlero.rolly.designsystem.PreviewPixel

@PreviewPixel
@Composable
fun TabLayout(
    datas: Array<TabItemData> = arrayOf(
        TabItemData("Tab 1"),
        TabItemData("Tab 2")
    ),
    state: MutableState<Int> = remember {
        // Remembered so the selection survives recomposition; it starts on the first tab.
        mutableStateOf(0)
    }
) {
    TabRow(
        selectedTabIndex = state.value,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        datas.forEachIndexed { index, data ->
            Tab(
                selected = index == state.value,
                onClick = { state.value = index },
                selectedContentColor = MaterialTheme.colorScheme.primary,
                unselectedContentColor = MaterialTheme.colorScheme.onPrimaryContainer
            ) {
                TabText(data)
            }
        }
    }
}
