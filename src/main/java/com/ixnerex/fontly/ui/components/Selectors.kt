/*
 * Draws a rounded-rectangle outline sized to fill the enclosing Box.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.Selector(color: Color, cornerRadius: Dp = 4.dp, strokeWidth: Dp = 1.dp) {
    // CornerRadius and Stroke take pixel floats, so both Dp values are converted with the current
    // density.
    val cornerRadiusPx = LocalDensity.current.run { cornerRadius.toPx() }
    val strokeWidthPx = LocalDensity.current.run { strokeWidth.toPx() }
    // A stroke is centred on the shape's edge, so insetting by half its width (0.5dp for the
    // default 1dp) keeps the whole line inside the parent.
    Canvas(modifier = Modifier.matchParentSize().padding(strokeWidth / 2)) {
        drawRoundRect(color,
            size = size,
            cornerRadius = CornerRadius(cornerRadiusPx),
            style = Stroke(strokeWidthPx)
        )
    }
}
