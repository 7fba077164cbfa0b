/*
 * Draws a filled, optionally outlined shape from an SVG path string into a given rectangle. The
 * fill comes from an SvgClipCollageNode that stretches the path to the bounds and clips a
 * rectangle node painted by a GradientColorNodeDrawer, so solidColor is that drawer's color. The
 * outline strokes the boundary of the node's clip region with borderPaint, which also holds
 * borderWidth itself. The border shader is built inside doWhenSizeChanged, with sizeColorReceiver
 * as its remembered size.
 */
package com.garlero.engine.scene.shape.drawer

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader

import com.garlero.engine.drawer.strategy.v2.doWhenSizeChanged
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.setOpacity
import com.garlero.engine.scene.collage.node.BasicRectCollageNode
import com.garlero.engine.scene.collage.node.GradientColorNodeDrawer
import com.garlero.engine.scene.collage.node.SvgClipCollageNode
import com.garlero.engine.scene.shape.ShapeDrawer

class SvgShapeDrawer(
    shapeSvgStr: String = testSvg
) : ShapeDrawer {
    private val region = Region()

    private val sizeColorReceiver = PointF()
    private val nodeDrawer = GradientColorNodeDrawer(
        ElementColorModel(DEF_SOLID_COLOR)
    )
    private val node = SvgClipCollageNode(
        shapeSvgStr,
        child = BasicRectCollageNode(
            nodeDrawer
        ),
        stretchToFill = true
    )
    private val borderPaint = Paint().apply {
        color = DEF_BORDER_COLOR
        style = Paint.Style.STROKE // Устанавливаем стиль рисования на "только линии"
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 3f // Устанавливаем ширину линии
        isAntiAlias = true // Включаем сглаживание
        isDither = true // Включаем дизеринг для более плавных цветовых переходов
    }

    var solidColor: ElementColorModel
        get() = nodeDrawer.color
        set(value) {
            nodeDrawer.color = value
        }

    init {
        solidColor = ElementColorModel(DEF_SOLID_COLOR)
    }

    var borderWidth: Float
        get() = borderPaint.strokeWidth
        set(value) {
            borderPaint.strokeWidth = value
        }

    var borderColor: ElementColorModel = ElementColorModel(DEF_BORDER_COLOR)
        set(value) {
            // Forces the gradient shader to be rebuilt on the next draw
            sizeColorReceiver.set(0f, 0f)
            field = value
        }

    /**
     * This is width over height of the path's own bounds before any stretching, and
     * ShapeStageElement uses it for its starting size. A path with zero height gives Infinity or
     * NaN under float division.
     */
    val originAspectRatio: Float
        get() {
            val tempRect = RectF()
            node.getOriginPathBounds(tempRect)
            return tempRect.width() / tempRect.height()
        }

    private var borderWidthBack = 0f
    /**
     * The clip is recomputed for the given bounds on every call: bounds are rounded outward to
     * whole pixels for the region, then the node lays out the path and draws the fill.
     */
    override fun drawShape(canvas: Canvas, bounds: RectF, scale: Float) {
        val tempRect = Rect()
        bounds.roundOut(tempRect)
        region.set(tempRect)
        node.computeClipPathAndBounds(bounds, region, 1f, 0f)
        node.draw(canvas)
        // A zero or negative width skips the outline entirely.
        if (borderWidth > 0f) {
            // When the colour model has a second colour, the border is a vertical gradient from
            // color at the top edge to that colour at the bottom. Otherwise the shader is cleared
            // and a flat colour is used.
            borderColor.toColor?.let {
                bounds.doWhenSizeChanged(sizeColorReceiver) {
                    val gradient =
                        LinearGradient(
                            bounds.left,
                            bounds.top,
                            bounds.left,
                            bounds.bottom,
                            borderColor.color,
                            it,
                            Shader.TileMode.CLAMP
                        )
                    borderPaint.shader = gradient
                }
            } ?: run {
                borderPaint.shader = null
                borderPaint.color = borderColor.color
            }
            // Opacity comes after the colour is set, because Paint.setColor also sets alpha and
            // would overwrite it.
            borderPaint.setOpacity(borderColor.opacity)
            // borderWidth reads strokeWidth itself, so the stored width is saved and restored
            // around the scaled stroke. Without the restore each draw would multiply it again:
            // width 3 at scale 2 would become 6, then 12.
            borderWidthBack = borderPaint.strokeWidth
            borderPaint.strokeWidth = borderWidth * scale
            canvas.drawPath(node.region.boundaryPath, borderPaint)
            borderPaint.strokeWidth = borderWidthBack
        }
    }

    companion object {
        const val testSvg =
            "M138.315 0.0146632C119.64 -0.394772 103.237 9.28222 94.0488 23.9457C84.8665 9.29847 68.483 -0.379405 49.8333 0.0114149C22.0176 0.595411 0 23.1015 0 50.9204C0 101.065 64.5983 146.676 86.7199 160.83C91.2808 163.746 97.038 163.915 101.783 161.299C123.363 149.41 182.94 111.891 187.78 57.9147C190.462 28.0165 168.33 0.673702 138.318 0.0131259L138.315 0.0146632Z"

        const val DEF_SOLID_COLOR = 0xFFFFFFFF.toInt()
        const val DEF_BORDER_COLOR = 0xA0000000.toInt()
    }
}
