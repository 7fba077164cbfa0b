/*
 * Draws a 64 dp circular record button: an outlined ring with a filled dot while idle. A tap
 * launches a coroutine countdown that updates the shared txt and started state once per second.
 * Composition reads that state to hide the dot and show the remaining seconds in the centre. When
 * the count reaches zero, the state resets and onFinished is called, so the button can be tapped
 * again.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun RecordButton(
    color: Color = MaterialTheme.colors.primary,
    strokeColor: Color = MaterialTheme.colors.onSurface,
    duration: Int = 3,
    onFinished: () -> Unit = {},
) {
    val scope = rememberCoroutineScope()
    var txt by remember { mutableStateOf("") }
    val started = remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .size(64.dp)
            .clickable {
                // Ignores taps while a countdown is running, so only one coroutine updates txt at
                // a time.
                if (started.value) return@clickable
                started.value = true
                // Count down from duration, showing the remaining seconds, then report completion
                scope.launch {
                    var seconds = duration
                    txt = "$seconds"
                    // With duration 3, the label shows 3, 2 and 1 for about a second each; a
                    // duration of zero or less skips the loop and finishes at once.
                    while (seconds > 0) {
                        txt = "$seconds"
                        delay(1000)
                        seconds--
                    }
                    // Resetting before the callback re-arms the button before onFinished runs; if
                    // leaving composition cancels the scope, neither step runs.
                    started.value = false
                    onFinished()
                }

            }) {
        Spacer(
            Modifier
                .size(64.dp)
                .drawWithCache {
                    // Reading started inside the cache block makes drawWithCache rebuild the block
                    // when started changes, which toggles the dot.
                    val drawInside = started.value == false
                    // At 64 dp the half size is 32 dp, giving a 17.6 dp dot and a 30.4 dp ring
                    // whose 3 dp stroke reaches 31.9 dp, just inside the bounds.
                    val radius = size.minDimension / 2 * .55f
                    val strokeRadius = size.minDimension / 2 * .95f
                    val center = Offset(size.width / 2, size.height / 2)
                    onDrawWithContent {

                        if (drawInside) {
                            drawCircle(
                                color = color,
                                radius = radius,
                                center = center
                            )
                        }
                        drawCircle(
                            strokeColor,
                            strokeRadius,
                            center,
                            style = Stroke(3.dp.toPx())
                        )

                    }
                })
        if (started.value) {
            Text(
                text = "$txt",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h5
            )
        }
    }
}

@PreviewPixel
@Composable
fun RecordButtonPreview() {
    RecordButton()
}
