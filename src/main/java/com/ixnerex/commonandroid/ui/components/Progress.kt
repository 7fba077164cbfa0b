/*
 * Draws a determinate circular progress arc with rounded caps, starting at 12 o'clock and sweeping
 * clockwise in proportion to progress, and reports progress to accessibility through
 * progressSemantics.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun CircularIndicatorRounded(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Round)
    }

    Canvas(
        modifier.progressSemantics(progress)
    ) {
        // Start at 12 O'clock
        val startAngle = 270f
        // A progress of 0.25 sweeps 90 degrees, ending at 3 o'clock.
        val sweep = progress * 360f
        // Insetting by half the stroke keeps the stroke inside the canvas: width 100px with stroke
        // 4px gives a 96px square at (2,2); only the width sets its size.
        val diameterOffset = stroke.width / 2
        val arcDimen = size.width - 2 * diameterOffset
        drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = Size(arcDimen, arcDimen),
            style = stroke
        )
    }
}
