/*
 * Draws a horizontally draggable ruler of ticks whose fixed center line marks the selected value.
 * The range-based GoodSlider turns its min, max and step into a tick count and a tick offset, then
 * passes them to the tick-based GoodSlider. That one keeps a scroll distance in pixels, clamps it
 * to the tick bounds and reports -distance / cellDistance ticks through the callback. Its draw
 * block reads the same distance, lays ticks out around the zero tick and uses drawTick to fade
 * them near the edges. Colors come from LocalGoodSliderColors or the defaults.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Null by default, so localGoodSliderColors falls back to GoodSliderDefaults.colors() unless a
 * provider sets it.
 */
val LocalGoodSliderColors = compositionLocalOf<GoodSliderColors?> { null }

/**
 * Every tick whose index is a multiple of this is drawn as a taller, opaque group divider.
 */
private const val groupSize = 10
private const val cellHeightFraction = 0.3f
/**
 * Pixel spacing between neighbouring ticks; it also converts scroll pixels to ticks, so 40 px of
 * drag is 2 ticks.
 */
private const val cellDistance = 20f
private const val cellBottomPaddingFraction = 0.1f
private const val groupDividerHeightFraction = 0.5f

// Horizontal segmented selection
private fun DrawScope.drawTick(
    color: Color = Color.White,
    tickNumber: Int,
    centerX: Float,
    directionLeft: Boolean = true,
    groupDivider: Boolean = false
) {
    val distanceToCenter = cellDistance * tickNumber
    val left = centerX + if (directionLeft) -distanceToCenter else distanceToCenter
    // Ticks within 200 px of the left edge fade linearly, e.g. left = 50 gives alpha 0.25.
    val alpha = if (left in 0f..(200f)) {
        left / 200f
    } else 1f

    // Start fading out points if they would be after this spacer
    val remaining = size.width - left
    // The right-edge fade replaces the left one when both apply; with width 1000 and left 900,
    // remaining 100 gives alpha 0.5.
    val beforeEndAlpha = if (remaining in 0f..200f) {
        remaining / 200f
    } else alpha

    // Invisible if out of spacer's bounds
    val pointAlpha = when (left) {
        !in 0f..size.width -> 0f
        else -> beforeEndAlpha
    }
    val heightFraction = if (groupDivider) groupDividerHeightFraction else cellHeightFraction

    // Dividers run from the bottom up to half the height at full alpha. Other ticks run from 90%
    // down to 60% of the height at 30% alpha, so with left = 100 in a 1000 px wide area an
    // ordinary tick ends at alpha 0.5 * 0.3 = 0.15.
    drawLine(
        color = color.copy(alpha = pointAlpha * if (groupDivider) 1f else 0.3f),
        start = Offset(
            x = centerX + if (directionLeft) -distanceToCenter else distanceToCenter,
            y = size.height - if (groupDivider) 0f else cellBottomPaddingFraction * size.height
        ),
        end = Offset(
            x = centerX + if (directionLeft) -distanceToCenter else distanceToCenter,
            y = size.height * (1f - heightFraction - if (groupDivider) 0f else cellBottomPaddingFraction)
        ),
        strokeWidth = 5f,
        cap = StrokeCap.Round
    )
}

/**
 * @param minDist The minimum value of the slider.
 * @param maxDist The maximum value of the slider.
 * @param step The value step between each tick.
 * @param initialValue The position of the middle tick.
 * @param valueChange A callback that gives you the value of the middle tick.
 */
@Composable
fun GoodSlider(
    modifier: Modifier = Modifier,
    minDist: Float,
    maxDist: Float,
    step: Float,
    initialValue: Float,
    valueChange: (Float) -> Unit = {}
) {
    val middleValue = (maxDist + minDist) / 2f
    // Ticks available on each side of the middle, truncated: the preview's 0.64..41 with step 0.5
    // gives 20.18 / 0.5 = 40.36, so 40.
    val maxTicks = ((maxDist - minDist) / 2 / step).toInt()
    // Initial value in ticks from the middle; 21 in the preview becomes (21 - 20.82) / 0.5 = 0.36.
    val adjustedInitialValue = (initialValue - middleValue) / step

    // Maps the tick count reported by the inner slider back to a value, e.g. 2 ticks gives 2 * 0.5
    // + 20.82 = 21.82; it is remembered so the same lambda is passed while its inputs stay the
    // same.
    val adjustedValueCallback = remember(valueChange, step, middleValue) {
        { it: Float -> valueChange((it * step) + middleValue) }
    }
    GoodSlider(
        modifier,
        maxTicks,
        adjustedInitialValue,
        adjustedValueCallback
    )
}

/**
 * @param initialValue Starting value of the middle tick, in ticks from the center.
 * @param maxTicks If specified, the maximum/minimum number of ticks going right/left. If not specified, unlimited.
 */
@Composable
fun GoodSlider(
    modifier: Modifier = Modifier,
    maxTicks: Int = -1,
    initialValue: Float,
    valueChange: (Float) -> Unit = {}
) {
    val colors = localGoodSliderColors()
    val primaryColor = MaterialTheme.colors.primary
    val onBackground = MaterialTheme.colors.onBackground

    // Largest absolute scroll distance in pixels, or -1 when maxTicks is zero or negative, which
    // turns clamping off.
    val bound = remember(maxTicks) {
        if (maxTicks > 0) {
            cellDistance * maxTicks
        } else -1f
    }
    // Pixel offset of the zero tick from the center. Positive drag deltas move ticks right and
    // lower the value, hence the negations here and in each callback.
    var distance = -initialValue * cellDistance
    val dragState = rememberScrollableState { delta ->
        distance += delta
        when {
            // Clamps and reports only the part of the delta that fit: bound 800, distance 790 and
            // delta 30 give 820, so distance becomes 800 and 30 + (800 - 820) = 10 is consumed.
            bound > 0 && distance > bound -> {
                val d = distance
                distance = bound
                valueChange(-distance/cellDistance)
                delta + (bound - d)
            }
            // Mirror case for the lower bound, clamping to -bound.
            bound > 0 && distance < -bound -> {
                val d = distance
                distance = -bound
                valueChange(-distance/cellDistance)
                delta + (-bound - d)
            }
            else -> {
                valueChange(-distance/cellDistance)
                delta
            }
        }
    }

    Spacer(modifier
        .fillMaxWidth(1f)
        .requiredHeight(30.dp)
        .scrollable(
            state = dragState,
            orientation = Orientation.Horizontal
        )
        .drawWithCache {
            // Screen x of the zero tick; the loops below index ticks outward from it.
            val value = distance + size.width / 2
            onDrawBehind {
                // Ticks left of zero that still have room before x = 0, capped at maxTicks when a
                // bound exists.
                var pointLeft = (value / cellDistance).toInt()
                if (maxTicks > 0) {
                    pointLeft = pointLeft.coerceAtMost(maxTicks)
                }
                var pointRight = (size.width - value / cellDistance).toInt()
                if (maxTicks > 0) {
                    pointRight = pointRight.coerceAtMost(maxTicks)
                }
                // When the zero tick is past the right edge, left ticks begin at the first one
                // back on screen, e.g. value 1100 in a 1000 px area starts at tick 5; startRight
                // does the same for a zero tick left of the screen.
                val startLeft = ((value - size.width) / cellDistance).coerceAtLeast(0f).toInt()
                val startRight = (-value / cellDistance).coerceAtLeast(0f).toInt()
                for (i in startLeft..pointLeft) {
                    drawTick(colors.tickColor, i, value, true, i % groupSize == 0)
                }
                for (i in startRight..pointRight) {
                    drawTick(colors.tickColor, i, value, false,i % groupSize == 0)
                }

                // Main tick above
                drawLine(
                    color = colors.mainColor,
                    start = Offset(size.width / 2, size.height),
                    end = Offset(size.width / 2, size.height * 0.15f),
                    strokeWidth = 8f,
                    cap = StrokeCap.Round
                )
            }
        }
    )
}

/**
 * Stacks the range-based slider above a label made of the title and the formatted value. The label
 * is built from initialValue and recomputed only when initialValue changes, and modifier goes to
 * the Column, not the slider.
 */
@Composable
fun GoodSliderTitled(
    modifier: Modifier = Modifier,
    minDist: Float,
    maxDist: Float,
    step: Float,
    initialValue: Float,
    title: String,
    bold: Boolean = true,
    formatValue: (Float) -> String = { "%.1f".format(it) },
    valueChange: (Float) -> Unit = {}
) {
    val s = remember(initialValue) { title + " " + formatValue(initialValue) }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GoodSlider(
            minDist = minDist,
            maxDist = maxDist,
            step = step,
            initialValue = initialValue,
            valueChange = valueChange)
        Spacer(Modifier.height(4.dp))
        Text(
            text = s,
            color = MaterialTheme.colors.onBackground,
            fontSize = 13.sp,
            fontWeight = if(bold) FontWeight.Bold else FontWeight.Normal
        )
    }
}

/**
 * Resolves colors from LocalGoodSliderColors, using GoodSliderDefaults.colors() when no provider
 * set one.
 */
@Composable
fun localGoodSliderColors(): GoodSliderColors {
    return LocalGoodSliderColors.current ?: GoodSliderDefaults.colors()
}

/**
 * Preview that stores each reported value in state and shows it under the slider.
 */
@Preview(showBackground = true)
@Composable
fun SlidersPreview() {
    androidx.compose.material3.MaterialTheme {
        val value = remember {
            mutableStateOf(21F)
        }
        GoodSlider(minDist = 0.64f,
            maxDist = 41f,
            step = 0.5f,
            initialValue = 21F,
            valueChange = { value.value = it })
        Spacer(Modifier.height(16.dp))
        Text(text = "Value: ${value.value}")
    }
}
