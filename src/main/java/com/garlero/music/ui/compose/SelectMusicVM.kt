/*
 * Passes a chosen song from whoever calls onResourceReady to whatever callback was last assigned
 * to onSongReady.
 */
package com.garlero.music.ui.compose

import androidx.lifecycle.ViewModel
import com.garlero.music.core.entity.SongEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Shared by the music chooser and the picker destination: hands the picked song to the caller. */
@HiltViewModel
class SelectMusicVM @Inject constructor() : ViewModel() {
    /**
     * Defaults to a no-op, so a song delivered before any assignment is dropped.
     */
    var onSongReady: (SongEntity) -> Unit = {}

    fun onResourceReady(song: SongEntity) = onSongReady(song)
}
