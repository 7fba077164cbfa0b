package com.garlero.engine.scene.text

import android.graphics.Canvas
import android.text.StaticLayout
import android.text.TextPaint
import com.garlero.engine.scene.BasicStageElement

/**
 * A block of text laid out by StaticLayout within width. With wrapWidth the element is as wide as
 * its longest line, else as wide as width.
 */
class StageTextLayout(
    val text: String,
    width: Float,
    val textPaint: TextPaint,
    wrapWidth: Boolean = true,
    staticLayoutBuilderBuilder: StaticLayout.Builder.() -> Unit = {},
) : BasicStageElement() {

    private val layout: StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width.toInt().coerceAtLeast(1))
            .apply(staticLayoutBuilderBuilder)
            .build()

    init {
        if (wrapWidth && layout.lineCount > 0) {
            var left = Float.MAX_VALUE
            var right = 0f
            for (i in 0 until layout.lineCount) {
                left = minOf(left, layout.getLineLeft(i))
                right = maxOf(right, layout.getLineRight(i))
            }
            rect.set(left, 0f, right, layout.height.toFloat())
        } else {
            rect.set(0f, 0f, width, layout.height.toFloat())
        }
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        layout.draw(canvas)
    }
}
