/*
 * Draws an audio file's raw bytes as a waveform inside a trim slider. AudioWave wraps a platform
 * AudioWaveView through AndroidView: the factory sets bar sizing and colour once, and the update
 * callback loads the file's bytes. AudioTrim puts that waveform inside TrimSliderFrame and passes
 * it the shared left and right progress states.
 */
package com.garlero.music.ui.compose

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ixnerex.commonandroid.ui.components.video.TrimFrameProgressType
import com.ixnerex.commonandroid.ui.components.video.TrimSliderFrame
import java.io.File
import rm.com.audiowave.AudioWaveView

@Composable
fun AudioWave(
    modifier: Modifier = Modifier,
    file: State<File?>,
) {
    val density = LocalDensity.current
    // 25dp converted to whole pixels, for example 50 at density 2.0. It is the remember key, so a
    // density change rebuilds the factory.
    val px25 = with(density) { 25.dp.toPx().toInt() }
    val factory = remember(px25) {
        { ctx: Context ->
            rm.com.audiowave.AudioWaveView(ctx).apply {
                chunkRadius = 0
                chunkSpacing = 0
                chunkHeight = px25
                chunkWidth = 1
                waveColor = 0xFFFFFFFF.toInt()
            }
        }
    }
    // Keyed on the State holder, not its value. Because the callback reads file.value, AndroidView
    // reruns it when the value changes. A null file sets no data, so any waveform already shown
    // stays.
    val update: (AudioWaveView) -> Unit = remember(file) {
        { wave: AudioWaveView ->
            file.value?.let { file -> wave.setRawData(file.readBytes()) }
            Log.d("AudioWave", "update composable called with file ${file.value}")
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update,
    )
}


@Composable
fun AudioTrim(
    modifier: Modifier = Modifier,
    file: State<File?>,
    leftProgress: MutableState<Float>,
    rightProgress: MutableState<Float>,
    enabled: Boolean = false,
    bias: Float = 0f
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        TrimSliderFrame(
            modifier = Modifier
                .height(50.dp)
                .fillMaxWidth(1f),
            leftProgressState = leftProgress,
            rightProgressState = rightProgress,
            playProgress = bias.takeIf { enabled },
            progressType = TrimFrameProgressType.Fill  ,

        ) {
            AudioWave(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                file = file
            )
        }
    }
}

@Preview(apiLevel = 33)
@Composable
fun AudioWavePreview() {
    // A null file leaves the waveform empty while the handles sit at 0.2 and 0.8.
    val file = remember { mutableStateOf(null) }
    val leftProgress = remember { mutableStateOf(0.2f) }
    val rightProgress = remember { mutableStateOf(0.8f) }
    AudioTrim(
        file = file,
        leftProgress = leftProgress,
        rightProgress = rightProgress,
        bias = 0.2f
    )
}
