/*
 * Wraps a Media3 ExoPlayer in a PlayerView for Compose. The player is built and prepared once per
 * source and released by a disposable effect. After each recomposition a side effect applies
 * looping and play or pause from isVideoPlaying. The view is created once, and its update block
 * keeps the player, controls and resize mode in sync.
 */
package com.ixnerex.commonandroid.ui.components

import android.net.Uri
import androidx.annotation.OptIn
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

/**
 * Plays the video at url, or else the raw resource resId, while isVideoPlaying is true. It starts
 * prevPlayedTime seconds in; resizeMode is one of AspectRatioFrameLayout's RESIZE_MODE_ values
 * (4 zooms to fill). The player is released when this leaves the composition.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    url: String? = null,
    @RawRes resId: Int? = null,
    isVideoPlaying: State<Boolean> = mutableStateOf(true),
    playInLoop: Boolean = false,
    prevPlayedTime: Int = 0,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    enableControls: Boolean = false,
) {
    val context = LocalContext.current
    // Keyed on url and resId, so a new source builds a new player. A changed prevPlayedTime alone
    // does not seek again.
    val player = remember(url, resId) {
        ExoPlayer.Builder(context).build().apply {
            // url takes priority. With both url and resId null, the !! throws, so one of them must
            // be given.
            val uri = url?.let { Uri.parse(it) } ?: RawResourceDataSource.buildRawResourceUri(resId!!)
            setMediaItem(MediaItem.fromUri(uri))
            // Converts seconds to milliseconds. For example, 5 seeks to 5000 ms.
            seekTo(prevPlayedTime * 1000L)
            prepare()
        }
    }
    // Keyed on player, so a replaced player is released as well as the last one when this leaves
    // the composition.
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // Read here, not in the effect, so a change recomposes and reaches the player.
    val playing = isVideoPlaying.value
    // Runs after every successful recomposition, so both flags always match the latest arguments.
    SideEffect {
        player.repeatMode = if (playInLoop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
        player.playWhenReady = playing
    }
    // factory runs once per view. update runs on recomposition and reattaches a rebuilt player to
    // the existing view.
    AndroidView(
        factory = {
            PlayerView(it).apply {
                useController = enableControls
                this.player = player
            }
        },
        modifier = modifier,
        update = {
            it.player = player
            it.useController = enableControls
            it.resizeMode = resizeMode
        },
    )
}
