/*
 * Defines the two routes of the music flow and the composables behind them. The main route writes
 * the chosen song into a MutableState that it shares with the downloading route, which reads it
 * when composed.
 */
package com.garlero.music.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.garlero.music.core.entity.SongEntity

sealed class MusicScreen(val route: String) {
    object MusicMainScreen : MusicScreen("music_main")
    object MusicDownloadingScreen : MusicScreen("music_downloading")
}

/** The track lists; a confirmed track goes to the downloading screen. */
@Composable
fun MusicMainRoute(onBack: () -> Unit, selectedSong: MutableState<SongEntity?>, navController: NavController) {
    MusicMainScreen(onBack = onBack, onTrackSelected = { song ->
        if (song != null) {
            selectedSong.value = song
            navController.navigate(MusicScreen.MusicDownloadingScreen.route)
        }
    })
}

@Composable
fun MusicDownloadingRoute(selectedSong: MutableState<SongEntity?>, onBack: () -> Unit, onResourceReady: (SongEntity) -> Unit) {
    MusicDownloadScreen(onDismiss = onBack, onSuccess = onResourceReady, entity = selectedSong.value)
}
