/*
 * A clickable Row painted with a linear gradient at a chosen angle. gradientBrush turns the
 * colours, the angle and the measured size into a brush on every draw pass.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * A button filled with a linear gradient of colors running at gradientDegrees (0 = left to right,
 * 90 = top to bottom); a single color fills it plainly.
 */
@Composable
fun GradientButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(32.dp),
    gradientDegrees: Float = 0f,
    insetPadding: PaddingValues = PaddingValues(16.dp),
    colors: List<Color>,
    content: @Composable RowScope.() -> Unit
) {
    // clip comes first, so the gradient and the ripple stay inside the shape. drawBehind and
    // clickable come before padding, so the fill and the touch area cover the padded area too.
    Row(
        modifier = modifier
            .clip(shape)
            .drawBehind { drawRect(gradientBrush(colors, gradientDegrees, size)) }
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(insetPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

private fun gradientBrush(colors: List<Color>, degrees: Float, size: Size): Brush {
    // With one colour there is nothing to blend, so a flat SolidColor fills the button.
    if (colors.size == 1) return SolidColor(colors.first())
    // Converts the angle to a unit direction. 0° gives (1, 0), and 90° gives (0, 1), which points
    // down because screen y grows downward.
    val radians = Math.toRadians(degrees.toDouble())
    val dx = cos(radians).toFloat()
    val dy = sin(radians).toFloat()
    // Half the gradient's length: the box's extent along the direction, so both corners are reached.
    val half = (abs(size.width * dx) + abs(size.height * dy)) / 2f
    // The gradient runs through the centre. For a 200 by 100 box at 0°, half is 100, so it runs
    // from (0, 50) to (200, 50). At 45°, half is about 106, so it runs from about (25, -25) to
    // (175, 125).
    val center = Offset(size.width / 2f, size.height / 2f)
    return Brush.linearGradient(
        colors = colors,
        start = center - Offset(dx * half, dy * half),
        end = center + Offset(dx * half, dy * half)
    )
}
