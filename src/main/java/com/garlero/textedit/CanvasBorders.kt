/*
 * Paints a rounded background and an outlined border behind a label's content. The rectangle is
 * sized from the text bounds and not from the composable's own size, which only fixes the centre.
 * Each colour state gives a solid or gradient brush, and its opacity becomes the draw alpha.
 */
package com.garlero.textedit

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import com.garlero.colorlist.ColorState
import com.garlero.engine.model.GradientColor

/**
 * Draws the label's canvas behind the text: the text bounds grown by the canvas width and height
 * on each side, centred and moved by offset, and around it, borderPadding further out, the
 * border. A colour set to none draws nothing.
 */
fun Modifier.canvasBorders(
    backgroundColorState: ColorState,
    borderColorState: ColorState,
    borderPadding: Float,
    canvasSize: Size,
    textBounds: Size,
    cornerRadius: CornerRadius,
    borderWidth: Float,
    offset: Offset,
): Modifier = drawBehind {
    // Example: text of 100×40 with a canvas of 10×5 gives a 120×50 rectangle.
    val canvas = Size(textBounds.width + canvasSize.width * 2, textBounds.height + canvasSize.height * 2)
    // Centres the rectangle in the drawing area; an area of 200×100 gives a top-left of (40, 25)
    // before offset is added.
    val topLeft = Offset((size.width - canvas.width) / 2 + offset.x, (size.height - canvas.height) / 2 + offset.y)
    if (!backgroundColorState.color.isNoColor()) {
        drawRoundRect(backgroundColorState.color.brush(), topLeft, canvas, cornerRadius, alpha = backgroundColorState.opacity)
    }
    // A zero or negative width skips the border, even when its colour is set.
    if (!borderColorState.color.isNoColor() && borderWidth > 0f) {
        // The outline starts borderPadding up and to the left and is twice borderPadding larger;
        // with a padding of 4, a 120×50 canvas gets a 128×58 outline.
        drawRoundRect(
            borderColorState.color.brush(),
            topLeft - Offset(borderPadding, borderPadding),
            Size(canvas.width + borderPadding * 2, canvas.height + borderPadding * 2),
            cornerRadius,
            alpha = borderColorState.opacity,
            style = Stroke(borderWidth)
        )
    }
}

/**
 * With toColor set, the brush is a linear gradient from color to toColor in Brush.linearGradient's
 * default direction; without it, the brush is solid color.
 */
private fun GradientColor.brush(): Brush =
    toColor?.let { Brush.linearGradient(listOf(Color(color), Color(it))) } ?: SolidColor(Color(color))
