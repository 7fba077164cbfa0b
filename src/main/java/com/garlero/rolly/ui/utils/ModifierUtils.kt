/*
 * Draws a rounded rectangle filled with a gradient behind the modified element. The rectangle
 * matches the element's size and is shifted by the given offsets. Colors, pixel conversions and
 * the brush are built inside drawWithCache, and each draw reuses them in onDrawBehind.
 */
package com.garlero.rolly.ui.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) =
    drawWithCache {
        val transparentColor = color.copy(alpha = alpha)
        val solidColor = color.copy(alpha = 0.0f)
        // The shadow radius is used only as the corner radius of the drawn rectangle.
        val shadowRadiusPx = shadowRadius.toPx()
        val offsetYPx = offsetY.toPx()
        val offsetXPx = offsetX.toPx()
        // Gradient from the shadow color to fully transparent
        val brush = Brush.linearGradient(listOf(transparentColor, solidColor))
        onDrawBehind {
            // No start or end is given, so the gradient spans the drawing area.
            drawRoundRect(
                brush = brush,
                topLeft = Offset(offsetXPx, offsetYPx),
                size = size,
                cornerRadius = CornerRadius(shadowRadiusPx, shadowRadiusPx)
            )
        }
    }
