/*
 * Draws a three-dot "thinking" animation whose dot colors rotate through three theme colors. A
 * coroutine bumps a counter every 200 ms; each dot turns that counter plus its own offset into an
 * index into the color array. animateColorAsState fades each dot to its new color over the same
 * 200 ms.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garlero.rolly.designsystem.PreviewPixel

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun ThinkingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Tick counter shared by all three dots; only its value modulo colors.size picks a color.
        var thinkIteration by remember { mutableStateOf(0) }
        // Keyed on Unit, the loop starts once when the indicator enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            while (isActive) {
                thinkIteration++
                delay(200)
            }
        }

        val colors = arrayOf(
            MaterialTheme.colorScheme.onBackground,
            MaterialTheme.colorScheme.onPrimaryContainer,
            MaterialTheme.colorScheme.primary,
        )
        val spec = remember { tween<Color>(200) }
        // The dots read one index apart: at tick 0 the right, middle and left dots target indices
        // 0, 1 and 2, and at tick 1 they target 1, 2 and 0, so each color moves one dot to the
        // right per tick.
        val fColor by animateColorAsState(
            targetValue = colors[thinkIteration % colors.size],
            animationSpec = spec,
            label = "fColor"
        )
        val sColor by animateColorAsState(
            targetValue = colors[(1 + thinkIteration) % colors.size],
            animationSpec = spec,
            label = "sColor"
        )
        val tColor by animateColorAsState(
            targetValue = colors[(2 + thinkIteration) % colors.size],
            animationSpec = spec,
            label = "tColor"
        )

        Spacer(
            // a row of 3 dots drawn with drawWithCache
            modifier = Modifier
                .size(20.dp, 10.dp)
                .drawWithCache {
                    // With the 20dp width, circleSize is 5dp and gap is 2.5dp, so the centers fall
                    // at 2.5, 10 and 17.5dp. The middle radius is 2.5dp, and the outer ones are
                    // about 1.67dp.
                    val circleSize = size.width / 4
                    val gap = circleSize / 2

                    onDrawBehind {
                        val circleStep = circleSize + gap
                        val circleOffset = circleSize / 2
                        // outer dots are smaller than the middle one
                        drawCircle(color = tColor, radius = circleSize / 3, center = Offset(circleOffset + circleStep * 0, size.height / 2))
                        drawCircle(color = sColor, radius = circleSize / 2, center = Offset(circleOffset + circleStep * 1, size.height / 2))
                        drawCircle(color = fColor, radius = circleSize / 3, center = Offset(circleOffset + circleStep * 2, size.height / 2))
                    }
                }
        )
    }
}

@PreviewPixel
@Composable
fun ThinkingIndicatorPreview() {
    // The Surface gives the preview a themed background behind the dots.
    Surface {
        ThinkingIndicator()
    }
}
