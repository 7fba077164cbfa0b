/*
 * Renders one search-result row from paged songs, marking it selected or playing by equality with
 * the given tracks, then delegating layout, click handling and progress to MusicItem.
 */
package com.garlero.music.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.garlero.music.core.entity.SongEntity

class MusicSearchItemContent(private val pagingItems: LazyPagingItems<SongEntity>,
                              private val selectedTrack: SongEntity?,
                              private val playTrack: SongEntity?,
                              private val onItemClicked: (SongEntity)->Unit,
                           private val playProgress: Float): @Composable (LazyItemScope, Int)->Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // A null result is an unloaded placeholder, and nothing is drawn for it.
        val item = pagingItems[index]
        if (item != null) {
            // Matching uses SongEntity equality, so a null selected or playing track flags no row.
            val isSelected = selectedTrack == item
            val isPlaying = playTrack == item
            // The remembered lambda keys on onItemClicked and is rebuilt only when that callback
            // changes.
            MusicItem(
                item,
                isSelected,
                isPlaying,
                onClick = remember(onItemClicked) { { onItemClicked(it) } },
                playProgress = playProgress
            )
        }
    }
}
