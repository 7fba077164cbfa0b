/*
 * Draws guide overlays on a Canvas, chosen by bits read from flagState. The grid bit gives dashed
 * rule-of-thirds lines, and the two center bits give solid center axes. Each bit is tested on its
 * own, so any mix of them can appear together. Because the state is read inside the draw block, a
 * flag change redraws the canvas.
 */
package com.garlero.engine.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect

@Composable
internal fun CropGrid(
    modifier: Modifier,
    flagState: State<Int>
) {
    Canvas(modifier = modifier) {
        // A masked result other than zero means the grid bit is set, whatever the other bits hold.
        if ((flagState.value and GridFlags.FLAG_GRID) != 0) {
            val width = size.width
            val height = size.height
            // 0.333f stands in for one third, so for width 300 the lines fall at x=99.9 and
            // x=199.8, just short of exact thirds.
            val step = 0.333f
            // The vertical thirds lines span the full height, and their dash pattern is 5dp on
            // then 10dp off, turned into pixels on every draw.
            drawLine(
                color = Color.White,
                start = Offset(width.times(step), 0f),
                end = Offset(width.times(step), height),
                strokeWidth = GridParams.gridStrokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(
                        GridParams.gridDashStep1.toPx(),
                        GridParams.gridDashStep2.toPx()
                    )
                )
            )
            drawLine(
                color = Color.White,
                start = Offset(width.times(step.times(2)), 0f),
                end = Offset(width.times(step.times(2)), height),
                strokeWidth = GridParams.gridStrokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(
                        GridParams.gridDashStep1.toPx(),
                        GridParams.gridDashStep2.toPx()
                    )
                )
            )
            // The horizontal thirds lines mirror the vertical ones and span the full width at the
            // same fractions of the height.
            drawLine(
                color = Color.White,
                start = Offset(0f, height.times(step)),
                end = Offset(width, height.times(step)),
                strokeWidth = GridParams.gridStrokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(
                        GridParams.gridDashStep1.toPx(),
                        GridParams.gridDashStep2.toPx()
                    )
                )
            )
            drawLine(
                color = Color.White,
                start = Offset(0f, height.times(step.times(2))),
                end = Offset(width, height.times(step.times(2))),
                strokeWidth = GridParams.gridStrokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    floatArrayOf(
                        GridParams.gridDashStep1.toPx(),
                        GridParams.gridDashStep2.toPx()
                    )
                )
            )
        }
        // This flag draws a vertical line at x = width/2, so it marks the horizontal center rather
        // than a line's direction.
        if ((flagState.value and GridFlags.FLAG_GRID_CENTER_HORIZONTAL) != 0) {
            drawLine(
                color = GridParams.centerAxisColor,
                start = Offset(x = size.width / 2, y = 0f),
                end = Offset(x = size.width / 2, y = size.height),
                strokeWidth = GridParams.axisLineWidth.toPx()
            )
        }
        // This flag draws a horizontal line across the full width at y = height/2.
        if ((flagState.value and GridFlags.FLAG_GRID_CENTER_VERTICAL) != 0) {
            drawLine(
                color = GridParams.centerAxisColor,
                start = Offset(x = 0f, y = size.height / 2),
                end = Offset(x = size.width, y = size.height / 2),
                strokeWidth = GridParams.axisLineWidth.toPx()
            )
        }
    }
}
