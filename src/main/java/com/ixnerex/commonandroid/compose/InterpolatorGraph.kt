/*
 * Draws the curve recorded by InterpolatorGraphState over a filled background, and previews it fed
 * by a slider. The drawing cache builds a path from the state's points, stretches time to the
 * width and the 0..1 value to the height, and rebuilds when the points, duration, start time or
 * size change. In the preview, a slider drag records values into the state, and a button turns the
 * trim frame's two fractions into a time range for getClipPath.
 */
package com.ixnerex.commonandroid.compose

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.video.TrimSliderFrame

/**
 * Log tag for the preview's finish message.
 */
private const val TAG = "InterpolatorGraph"

@Composable
fun rememberInterpolatorGraphState(): InterpolatorGraphState {
    // Remembered, so one state survives recomposition of the caller.
    return remember { InterpolatorGraphState() }
}

@Composable
fun InterpolatorGraph(
    modifier: Modifier = Modifier,
    state: InterpolatorGraphState = rememberInterpolatorGraphState(),
    backgroundColor: Color = MaterialTheme.colors.surface,
    lineColor: Color = MaterialTheme.colors.onBackground,
    strokeWidth: Float = 8f,


    ) {

    Spacer(
        modifier.drawWithCache {
            // Reading state.points inside the cache block makes the cache rebuild whenever a point
            // is added or the list is cleared.
            val path = InterpolatorGraphState.buildPath(state.points)
            val bounds = RectF()
            // Passing true asks for the bounds of the curve itself rather than only its control
            // points.
            path.computeBounds(bounds, true)

            // This transforms a copy, leaving the path returned by buildPath untouched.
            val newPath = Path()
            newPath.set(path)
            newPath.transform(Matrix().also {
                // The width is floored at 5 so an empty or near-flat path avoids a zero divide,
                // e.g. 300 px over width 60 scales 5x, over width 2 scales 60x.
                val scaleX = (size.width / bounds.width().coerceAtLeast(5f))
                // The y scale ignores bounds.height() and uses 99% of the draw height.
                val scaleY = (size.height * 0.99f)

                // The scale is about the origin with no translation, so time 0 lands on the left
                // edge. For example, a 1500 ms recording on a 300 px wide graph scales x by 0.2. A
                // value of 1 maps to y 0, and a value of 0 maps to 99% of the height.
                it.setScale(scaleX, scaleY)
            })


            // Converted once per cache build; onDrawBehind reuses it on every draw until the cache
            // rebuilds.
            val composePath = newPath.asComposePath()

            // Reading these states makes the cached drawing rebuild when they change.
            "duration: ${state.duration.value} up time is ${state.upTime.value}"

            onDrawBehind {
                // The background is drawn first so the line stays on top.
                this.drawRect(backgroundColor)

                drawPath(
                    color = lineColor,
                    path = composePath,
                    style = Stroke(
                        width = strokeWidth,
                        cap = StrokeCap.Round
                    ),
                )
            }
        }
    )

}

@PreviewPixel
@Composable
fun InterpolatorGraphPreview() {
    // The graph and the slider share this state, so dragging redraws the graph.
    val state = rememberInterpolatorGraphState()
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The slider's default range is 0..1, which matches the value range the graph maps onto
        // its height.
        val sliderValue = remember { mutableStateOf(0.5f) }
        var isDragging by remember { mutableStateOf(false) }
        val startTrim = remember { mutableStateOf(0.2f) }
        val endTrim = remember { mutableStateOf(0.6f) }
        TrimSliderFrame(
            Modifier,
            leftProgressState = startTrim,
            rightProgressState = endTrim,
            false,
            true,
            content = {
                InterpolatorGraph(
                    modifier = Modifier.size(width = 300.dp, height = 80.dp),
                    state = state,
                )
            })
        // The first change of a drag calls start and later ones call addValue;
        // onValueChangeFinished calls finish and clears isDragging so the next drag starts again.
        Slider(
            value = sliderValue.value,
            onValueChange = {
                if (!isDragging) {
                    isDragging = true
                    // A new drag clears the old points and restarts the clock.
                    state.start(it)
                } else {
                    state.addValue(it)
                }
                sliderValue.value = it
            },
            onValueChangeFinished = {
                Log.d(TAG, "InterpolatorGraphPreview: finished")
                state.finish()
                isDragging = false

            }
        )
        // Trim fractions become positions in duration, e.g. duration 1000 with trims 0.2 and 0.6
        // gives 200..600.
        Button(onClick = {
            val from = startTrim.value * state.duration.value
            val to = endTrim.value * state.duration.value
            state.getClipPath((from.toInt()..to.toInt()))
        }) { }
    }

}
