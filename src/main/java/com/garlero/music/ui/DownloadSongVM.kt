/*
 * Holds one song, null until assigned, for as long as the ViewModel lives.
 */
package com.garlero.music.ui

import androidx.lifecycle.ViewModel
import com.garlero.music.core.entity.SongEntity
import javax.inject.Inject

class DownloadSongVM @Inject constructor(): ViewModel() {
    var song: SongEntity? = null
}
