/*
 * Renders one background entry of a lazy row from its URL string. The entry is marked selected
 * when the string matches selectedBgUrl.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainScreenMediasItemContent(private val items: List<Any>, private val itemSize: androidx.compose.ui.unit.Dp,
    private val selectedBgUrl: MutableState<String>, private val coroutineScope: CoroutineScope,
    private val stateRow: androidx.compose.foundation.lazy.LazyListState) {
    @androidx.compose.runtime.Composable
    fun invoke(item: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // The cast requires every element of items to be a String; any other element throws
        // ClassCastException.
        val item = items[index] as String
        MainScreenMediaItem(Modifier.size(itemSize),
            item,
            item == selectedBgUrl.value) {
            // The URL is written only after the scroll completes, and entries that read
            // selectedBgUrl then recompose so the highlight moves here.
            coroutineScope.launch {
                stateRow.animateScrollToItem(index)
                selectedBgUrl.value = item
            }
        }
    }
}
