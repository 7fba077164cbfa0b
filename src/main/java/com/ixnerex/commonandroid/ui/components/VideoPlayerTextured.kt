/*
 * A Compose video player that builds one ExoPlayer per uri, feeds it a clipped media item and
 * releases it when the composable leaves or the uri changes. A SideEffect pushes volume, repeat
 * mode and play state to the player after every recomposition. One coroutine polls the position
 * every 30 ms while playing. While paused, the same coroutine follows progress and seeks instead.
 * The view size, taken from onSizeChanged, and the video size, taken from the player listener,
 * together drive the centre-crop matrix, which the AndroidView update block applies to the
 * TextureView.
 */
package com.ixnerex.commonandroid.ui.components

import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.view.TextureView
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.max
import kotlinx.coroutines.delay

/**
 * Plays uri from videoStartPosition to videoEndPosition (milliseconds; an end not past the start
 * plays to the end of the video) on a TextureView while isPlaying is true. The picture fills the
 * view, cropped at the centre: the transform goes into textureViewMatrix and the picture's rectangle
 * in the view into textureViewRect. While playing, the position within the span is reported through
 * onProgress as a fraction 0..1; while paused, a change of progress seeks to that fraction.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayerTextured(
    modifier: Modifier = Modifier,
    uri: Uri,
    isPlaying: State<Boolean> = mutableStateOf(true),
    muted: Boolean = false,
    videoStartPosition: Long = 0L,
    videoEndPosition: Long = 0L,
    textureViewMatrix: MutableState<Matrix>,
    textureViewRect: MutableState<RectF>,
    infiniteRepeat: Boolean = false,
    progress: State<Float> = mutableStateOf(0f),
    onProgress: (Float) -> Unit = {},
) {
    val context = LocalContext.current
    // Keyed on uri: a new uri builds a new player, and the DisposableEffect keyed on that player
    // then releases the old one.
    val player = remember(uri) { ExoPlayer.Builder(context).build() }
    // Keyed on the player, so a new player starts from UNKNOWN, whose zero width makes the crop
    // step wait for the real size.
    val videoSize = remember(player) { mutableStateOf(VideoSize.UNKNOWN) }
    val viewSize = remember { mutableStateOf(IntSize.Zero) }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onVideoSizeChanged(size: VideoSize) {
                videoSize.value = size
            }
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            // Removed before release, because a released player must not be used again.
            player.release()
        }
    }
    LaunchedEffect(player, videoStartPosition, videoEndPosition) {
        val clipping = MediaItem.ClippingConfiguration.Builder().setStartPositionMs(videoStartPosition)
        // The end is only set when it lies past the start: start 2000 with end 0 plays from 2 s to
        // the end of the video.
        if (videoEndPosition > videoStartPosition) clipping.setEndPositionMs(videoEndPosition)
        player.setMediaItem(MediaItem.Builder().setUri(uri).setClippingConfiguration(clipping.build()).build())
        player.prepare()
    }
    // Reading the state here, in composition, makes a change recompose and rekey the progress
    // effect below.
    val playing = isPlaying.value
    SideEffect {
        player.volume = if (muted) 0f else 1f
        player.repeatMode = if (infiniteRepeat) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        player.playWhenReady = playing
    }
    // Keyed on playing, so a switch cancels the polling loop or the seek collector and starts the
    // other one.
    LaunchedEffect(player, playing) {
        if (playing) {
            while (true) {
                val duration = player.duration
                // Position and duration are those of the clipped span: at 1500 ms of a 3000 ms
                // span this reports 0.5. An unknown duration is not positive, so nothing is
                // reported before the player is prepared.
                if (duration > 0) onProgress(player.currentPosition.toFloat() / duration)
                delay(30)
            }
        } else {
            // snapshotFlow emits the current value first, so pausing seeks at once to the fraction
            // progress holds.
            snapshotFlow { progress.value }.collect { fraction ->
                val duration = player.duration
                // A change is dropped while the duration is unknown. Otherwise, for example, 0.25
                // of 8000 ms seeks to 2000 ms.
                if (duration > 0) player.seekTo((fraction * duration).toLong())
            }
        }
    }
    // Centre crop: the TextureView stretches the picture to its size, so the transform scales each
    // axis back to the picture's aspect at the larger of the two fill scales.
    LaunchedEffect(viewSize.value, videoSize.value) {
        val view = viewSize.value
        val video = videoSize.value
        if (view.width > 0 && view.height > 0 && video.width > 0 && video.height > 0) {
            // Multiplying by the pixel aspect ratio turns the stored width into its displayed
            // width; a ratio of 1 keeps it unchanged.
            val videoWidth = video.width * video.pixelWidthHeightRatio
            // The larger fill scale makes the picture cover the view. For a 1080×1920 view and a
            // 1920×1080 video the scales are 0.5625 and 1.778, so 1.778 is taken.
            val scale = max(view.width / videoWidth, view.height / video.height.toFloat())
            textureViewMatrix.value = Matrix().apply {
                // With the example numbers this gives 3.16 across and 1.0 down. The centre pivot
                // splits the crop evenly between the two sides.
                setScale(videoWidth * scale / view.width, video.height * scale / view.height, view.width / 2f, view.height / 2f)
            }
            // Mapping the view rectangle through the matrix gives, in the example, left ≈ -1167
            // and right ≈ 2247, both beyond the 1080-pixel view.
            textureViewRect.value = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat()).also {
                textureViewMatrix.value.mapRect(it)
            }
        }
    }
    // Because update reads textureViewMatrix.value, it runs again when a new matrix is set.
    AndroidView(
        factory = { TextureView(it) },
        modifier = modifier.onSizeChanged { viewSize.value = it },
        update = {
            player.setVideoTextureView(it)
            it.setTransform(textureViewMatrix.value)
        },
    )
}
