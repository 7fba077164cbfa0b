/*
 * Two composables wrap shared video components for the editor. One plays a looping,
 * texture-rendered clip between the given start and end positions, passing play state and progress
 * through to the player. The other shows a trim slider and reports its bounds back. The slider
 * writes into local float states that are seeded once from the given pair, and a coroutine watches
 * both bounds as one pair and forwards each change to the setter.
 */
package com.ixnerex.fontly.ui.editor

import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.VideoPlayerTextured
import com.ixnerex.commonandroid.ui.components.video.TrimSlider
import com.ixnerex.commonandroid.ui.components.video.VideoTimelineState
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun VideoBackground(
    modifier: Modifier = Modifier,
    uri: Uri,
    startPosition: Long,
    endPosition: Long,
    muted: Boolean = false,
    isPlaying: State<Boolean> = mutableStateOf(true),
    progress: State<Float> = mutableStateOf(0f),
    onProgress: (newProgress: Float) -> Unit = {}
) {
    // The matrix and rect live in remembered state, so the player gets the same holders across
    // recompositions; nothing here reads them.
    val textureViewMatrix = remember {
        mutableStateOf(Matrix())
    }
    val textureViewRect = remember {
        mutableStateOf(RectF())
    }
    VideoPlayerTextured(
        modifier = modifier,
        uri = uri,
        isPlaying = isPlaying,
        muted = muted,
        videoStartPosition = startPosition,
        videoEndPosition = endPosition,
        textureViewMatrix = textureViewMatrix,
        textureViewRect = textureViewRect,
        infiniteRepeat = true,
        progress = progress,
        onProgress = onProgress
    )
}

@Composable
fun VideoTrim(
    videoTimelineState: VideoTimelineState,
    uri: Uri?,
    selectedPosition: Float? = null,
    videoTrimValues: Pair<Float, Float>,
    setVideoTrimValues: (newStartProgress: Float, newEndProgress: Float) -> Unit
) {
    // This is seeded only on first composition, because remember has no key, so later changes to
    // videoTrimValues do not move the slider.
    val startTrimProgress = remember {
        mutableFloatStateOf(videoTrimValues.first)
    }
    val endTrimProgress = remember {
        mutableFloatStateOf(videoTrimValues.second)
    }
    // Both bounds are combined into one value, so a single flow sees a change to either bound.
    val trimValues by remember {
        derivedStateOf {
            Pair(startTrimProgress.value, endTrimProgress.value)
        }
    }

    // This starts once, since the key is Unit. snapshotFlow emits the current pair first, so the
    // setter also receives the initial values. After that it emits only when the pair is unequal
    // to the previous one.
    LaunchedEffect(Unit) {
        snapshotFlow { trimValues }.onEach {
            with(it) {
                setVideoTrimValues(first, second)
            }
        }.launchIn(this)
    }
    // Without a uri no slider is drawn, but the effect above still runs.
    uri?.let {
        TrimSlider(
            modifier = Modifier.padding(horizontal = 16.dp),
            uri = uri,
            isLocked = false,
            leftProgressState = startTrimProgress,
            rightProgressState = endTrimProgress,
            playProgress = selectedPosition,
            timelineState = videoTimelineState
        )
    }

}
