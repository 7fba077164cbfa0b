/*
 * Paints a solid or gradient colour into whatever rect it is given, keeping only one reusable
 * Paint between calls.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.setOpacity

/**
 * Fills a node's bounds with color: a solid colour, or a top-to-bottom gradient to toColor, at the
 * colour's opacity.
 */
class GradientColorNodeDrawer(var color: ElementColorModel) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun draw(canvas: Canvas, bounds: RectF) {
        paint.shader = color.toColor?.let {
            // Both x values are bounds.left, so the gradient runs straight down; without toColor
            // the shader is cleared.
            LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, color.color, it, Shader.TileMode.CLAMP)
        }
        paint.color = color.color
        // After the colour, which also sets the paint's alpha.
        paint.setOpacity(color.opacity)
        canvas.drawRect(bounds, paint)
    }
}
