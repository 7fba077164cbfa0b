/*
 * Draws a dashed white three-by-three grid over a rectangle on a Compose DrawScope, taking stroke
 * width and dash lengths from GridParams and converting them to pixels on each draw.
 */
package com.garlero.imagecrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.garlero.engine.ui.GridParams

/**
 * offset is the rectangle's top-left corner and size its extent; since every fraction lies in 0 to
 * 1, the lines stay inside it.
 */
fun DrawScope.CropGridCanvas(offset: Offset, size: Size) {
    val x = offset.x
    val y = offset.y
    val w = size.width
    val h = size.height
    // Rule-of-thirds lines as fractions of the size: startX, startY, endX, endY
    val lines = listOf(
        listOf(0.333f, 0f, 0.333f, 1f),
        listOf(0.666f, 0f, 0.666f, 1f),
        listOf(0f, 0.333f, 1f, 0.333f),
        listOf(0f, 0.666f, 1f, 0.666f),
    )
    // Each four-item list is destructured into fractions, so for a box 300 wide at x = 10 the
    // first vertical line lands at 10 + 300 × 0.333 = 109.9.
    lines.forEach { (startX, startY, endX, endY) ->
        drawLine(
            color = Color.White,
            start = Offset(x + w * startX, y + h * startY),
            end = Offset(x + w * endX, y + h * endY),
            strokeWidth = GridParams.gridStrokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(
                    GridParams.gridDashStep1.toPx(),
                    GridParams.gridDashStep2.toPx()
                )
            )
        )
    }
}
