/*
 * Builds the song-selection flow: an outer graph destination hosts its own nested navigation
 * between a main screen and a downloading screen, which share the chosen song through one
 * remembered state. When a song's resource is ready, the outer destination pops itself and hands
 * the song to SelectMusicVM, which rememberMusicChooser obtains from the same view-tree owner to
 * build a MusicChooser.
 */
package com.garlero.music.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.garlero.music.core.entity.SongEntity
import com.ixnerex.commonandroid.compose.LocalNavController

private const val musicRoute = "feature_select_music"

@Composable
fun MusicNav(
    onBack: () -> Unit = {},
    onResourceReady: (SongEntity) -> Unit = {},
) {
    val mainNavController = rememberNavController()
    // Held above the NavHost so the song picked on the main screen is still there when the
    // downloading screen reads it; it starts as null.
    val selectedSong = remember { mutableStateOf<SongEntity?>(null) }
    NavHost(
        mainNavController, startDestination = MusicScreen.MusicMainScreen.route
    ) {
        composable(MusicScreen.MusicMainScreen.route) {
            MusicMainRoute(onBack, selectedSong, mainNavController)
        }
        composable(MusicScreen.MusicDownloadingScreen.route) {
            MusicDownloadingRoute(selectedSong, onBack, onResourceReady)
        }
    }
}

@Composable
fun rememberMusicChooser(): MusicChooser {
    val navController = LocalNavController.current
    val viewModel: SelectMusicVM = hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
    return MusicChooser(viewModel, navController)
}

fun NavGraphBuilder.addSelectMusicDestination(navController: NavController) {
    composable(musicRoute) {
        // checkNotNull throws IllegalStateException if the view has no ViewModelStoreOwner; the VM
        // is scoped to that owner, not to this back stack entry.
        val viewModel: SelectMusicVM = hiltViewModel(checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner()))
        Box(modifier = Modifier.systemBarsPadding(), contentAlignment = Alignment.TopStart) {
            MusicNav(onBack = {
                navController.popBackStack()
            },
            onResourceReady = {
                navController.popBackStack()
                viewModel.onResourceReady(it)
            })
        }
    }
}
