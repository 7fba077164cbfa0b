/*
 * Paints a two-colour gradient over the whole Canvas, from startColor at the top to endColor at
 * the bottom; the caller's modifier must give the Canvas a size.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun VerticalGradient(
    modifier: Modifier = Modifier,
    startColor: Color,
    endColor: Color
) {
    Canvas(modifier = modifier) {
        // Both offsets have x = 0, so the colour changes only with height.
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(startColor, endColor),
                start = Offset(0f, 0f),
                end = Offset(0f, size.height)
            ),
            size = size
        )
    }
}
