/*
 * Stores the callback on SelectMusicVM before opening the picker route, so it is already set when
 * the picker's screen starts.
 */
package com.garlero.music.ui.compose

import androidx.navigation.NavController
import com.garlero.music.core.entity.SongEntity

class MusicChooser(
    private val vm: SelectMusicVM,
    private val navController: NavController,
) {
    /** Opens the music picker; the downloaded song is handed to [onSongReady]. */
    fun chooseMusic(onSongReady: (SongEntity) -> Unit) {
        vm.onSongReady = onSongReady
        // Must equal musicRoute in MusicNav.kt.
        navController.navigate("feature_select_music")
    }
}
