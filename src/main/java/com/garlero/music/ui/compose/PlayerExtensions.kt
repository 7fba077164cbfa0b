/*
 * Ties song playback in MusicPlayerVM to the host lifecycle and to Compose state. PlayCurrentSong
 * sends trim bounds to the view model and passes the song to the first PlayWhenVisible overload,
 * which plays on resume and stops on pause. The second overload plays or stops as an observed
 * Boolean state changes, seeks from a progress state, and reports relative progress through a
 * callback. Both overloads stop playback and remove their lifecycle observer when their effect is
 * disposed.
 */
package com.garlero.music.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.player.MusicPlayerVM
import kotlinx.coroutines.isActive

@Composable
fun PlayWhenVisible(
    songEntity: SongEntity,
    onPositionChangedCallback: (Float) -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val playerViewModel: MusicPlayerVM = hiltViewModel()

    // Keyed on song and owner, so a change of either disposes the old observer, stopping playback,
    // and registers a new one; adding an observer to an already resumed lifecycle replays
    // ON_RESUME, so playback starts at once.
    DisposableEffect(songEntity, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    playerViewModel.playSong(songEntity)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    playerViewModel.stopPlaying()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Stopping here ends playback when the composable leaves composition, not only on pause.
        onDispose {
            playerViewModel.stopPlaying()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Collection restarts for each new song and is cancelled when this leaves composition.
    LaunchedEffect(songEntity) {
        playerViewModel.progressFloatRelative.collect { relative ->
            if (isActive) {
                onPositionChangedCallback(relative)
            }
        }
    }
}

@Composable
fun PlayCurrentSong(
    entity: SongEntity? = null,
    trimValues: List<Float> = listOf(),
    onPositionChanged: (Float) -> Unit = {}
) {
    // The view model is not available in previews
    val isPreview = LocalInspectionMode.current
    if (!isPreview) {
        val playerViewModel: MusicPlayerVM = hiltViewModel()
        LaunchedEffect(trimValues) {
            // An empty list falls back to 0 and 100, while a single value such as [30f] sets both
            // bounds to 30.
            playerViewModel.setStartEndValues(trimValues.firstOrNull() ?: 0f, trimValues.lastOrNull() ?: 100f)
        }
        entity?.let {
            PlayWhenVisible(it, onPositionChanged)
        }
    }
}

@Composable
fun PlayWhenVisible(
    songEntity: SongEntity,
    isPlayingState: State<Boolean> = remember { mutableStateOf(false) },
    stopPlaying: () -> Unit = {},
    progressState: State<Float> = mutableStateOf(0f),
    onPositionChanged: (Float) -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val playerViewModel: MusicPlayerVM = hiltViewModel()
    DisposableEffect(songEntity, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    playerViewModel.stopPlaying()
                    stopPlaying()
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            playerViewModel.stopPlaying()
            stopPlaying()
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // snapshotFlow emits the current value first, so an initial false stops the player straight
    // away.
    LaunchedEffect(songEntity) {
        snapshotFlow { isPlayingState.value }.collect { playing ->
            if (playing) {
                playerViewModel.playSong(songEntity)
            } else {
                playerViewModel.stopPlaying()
                stopPlaying()
            }
        }
    }
    // Keyed on Unit, so this collector lives as long as the composable and reads both states
    // inside the loop.
    LaunchedEffect(Unit) {
        snapshotFlow { progressState.value }.collect { relative ->
            if (isPlayingState.value && relative > 0f && playerViewModel.playing.value) {
                playerViewModel.setRelativeProgress(relative)
            }
        }
    }

    // Keyed on the playing flag, so collection restarts each time it toggles.
    LaunchedEffect(isPlayingState.value) {
        playerViewModel.progressFloatRelative.collect { relative ->
            if (isActive) {
                onPositionChanged(relative)
            }
        }
    }
}
