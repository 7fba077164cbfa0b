/*
 * Draws one row of a paged song list: invoke fetches the song at the index, flags whether it
 * equals the selected and playing songs, and passes these, the click callback and the progress to
 * MusicItem.
 */
package com.garlero.music.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.garlero.music.core.entity.SongEntity

class MusicListItemContent(private val pagingItems: LazyPagingItems<SongEntity>,
                           private val selectedTrack: SongEntity?,
                           private val playTrack: SongEntity?,
                           private val onItemClicked: (SongEntity)->Unit,
                           private val playProgress: Float): @Composable (LazyItemScope, Int)->Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // A null item is a placeholder that has not loaded yet, so the row draws nothing.
        val item = pagingItems[index]
        if (item != null) {
            val isSelected = selectedTrack == item
            val isPlaying = playTrack == item
            // The click lambda is remembered per onItemClicked, so it is rebuilt only when that
            // callback changes.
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
