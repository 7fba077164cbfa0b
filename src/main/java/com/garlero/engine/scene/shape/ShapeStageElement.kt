/*
 * Keeps a stage element that shows an SVG path shape inside the base class rect, with fill and
 * outline drawn by an SvgShapeDrawer. Fill colour, border colour and border width live in the
 * current drawer, and the private properties and public overrides read and write through to it.
 * Changing the svg builds a new drawer that inherits those three values. Drawing maps rect through
 * the element scale before handing it to the drawer, resizing moves one edge with a floor of 100
 * units, and getSerializable, restore and createFrom round-trip the state.
 */
package com.garlero.engine.scene.shape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.StageBorderableElement
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.shape.drawer.SvgShapeDrawer
import com.garlero.engine.scene.text.toModel
import com.garlero.engine.scene.text.toSerializable

class ShapeStageElement(
    x: Float,
    y: Float,
    svg: String
) : BasicStageElement(x, y), ResizeAbleElement, StageColorableElement, StageBorderableElement {

    private val paint = Paint().apply {
        color = Color.RED
        // Устанавливаем стиль рисования на "только линии" (не заполнение)
        style = Paint.Style.STROKE
        // Задаем толщину линии
        strokeWidth = 10f
    }
    /**
     * Reassigned whenever svg changes; the border properties below look it up on each access, so
     * they always reach the current instance.
     */
    var shapeDrawer = SvgShapeDrawer(svg)
    private var svg: String = svg
        set(value) {
            field = value
            // The old drawer is read before reassignment so its fill, border colour and width
            // carry over; otherwise a new svg would reset them to the drawer defaults.
            val old = shapeDrawer
            shapeDrawer = SvgShapeDrawer(value).also {
                it.solidColor = old.solidColor
                it.borderColor = old.borderColor
                it.borderWidth = old.borderWidth
            }
        }

    val m = Matrix()
    val r = RectF()

    init {
        // Стартовый размер
        val ratio = shapeDrawer.originAspectRatio
        // The longer side starts at 300: a ratio of 2 gives 300 by 150, and a ratio of 0.5 gives
        // 150 by 300.
        if (ratio > 1) {
            rect.set(0f, 0f, 300f, 300f / ratio)
        } else {
            rect.set(0f, 0f, 300f * ratio, 300f)
        }
    }

    fun changeSvg(svg: String) {
        this.svg = svg
    }

    override fun countDrawHashCode(time: Long): Int =
        super.countDrawHashCode(time) +
            rect.hashCode() * 31 +
            colorModel.hashCode() * 31 +
            bColor.hashCode() * 31 +
            bWidth.hashCode() * 31

    /**
     * r is rect enlarged by scale around its centre, while the canvas is shrunk by 1/scale about
     * the same point, so the shape covers rect but the drawer works in scaled coordinates; with
     * scale 2 a 100-wide rect becomes r 200 wide, and the canvas halves it back.
     */
    override fun drawSimple(canvas: Canvas, time: Long) {
        m.reset()
        m.postScale(scale, scale, rect.centerX(), rect.centerY())
        r.set(rect)
        m.mapRect(r)
        // The save and restore pair keeps the 1/scale transform from reaching whatever is drawn
        // next.
        canvas.save()
        canvas.scale(1f / scale, 1f / scale, rect.centerX(), rect.centerY())
        shapeDrawer.drawShape(canvas, r, scale)
        canvas.restore()
    }

    /**
     * The change is clamped so a side never ends below 100: with width 120 and a LEFT change of
     * -50, the floor is 100 - 120 = -20, so left moves in by 20 and the width ends at 100. If a
     * side is already under 100, the floor is positive and the edge is pushed out.
     */
    override fun resize(sizeChange: Float, direction: ResizeAbleElement.ResizeDirection) {
        when (direction) {
            ResizeAbleElement.ResizeDirection.LEFT -> rect.left -= sizeChange.coerceAtLeast(minWidth - rect.width())
            ResizeAbleElement.ResizeDirection.RIGHT -> rect.right += sizeChange.coerceAtLeast(minWidth - rect.width())
            ResizeAbleElement.ResizeDirection.TOP -> rect.top -= sizeChange.coerceAtLeast(minHeight - rect.height())
            ResizeAbleElement.ResizeDirection.BOTTOM -> rect.bottom += sizeChange.coerceAtLeast(minHeight - rect.height())
        }
        matrixChangedListener?.invoke()
    }

    override val supportedDirections: List<ResizeAbleElement.ResizeDirection>
        get() = listOf(
            ResizeAbleElement.ResizeDirection.RIGHT,
            ResizeAbleElement.ResizeDirection.LEFT,
            ResizeAbleElement.ResizeDirection.TOP,
            ResizeAbleElement.ResizeDirection.BOTTOM,
        )

    /**
     * Mirrors the drawer fill. Because a new drawer copies the old fill, this cached value stays
     * in step after changeSvg.
     */
    private var colorModel = shapeDrawer.solidColor
        set(value) {
            field = value
            shapeDrawer.solidColor = value
        }

    override var color: ElementColorModel
        get() = colorModel
        set(value) {
            this.colorModel = value
        }


    private var bColor: ElementColorModel
        get() = colorDrawer.borderColor
        set(value) {
            colorDrawer.borderColor = value
        }
    private var bWidth: Float
        get() = widthDrawer.borderWidth
        set(value) {
            widthDrawer.borderWidth = value
        }

    override var borderColor: ElementColorModel
        get() = bColor
        set(value) {
            bColor = value
        }

    override var borderWidth: Float
        get() = bWidth
        set(value) {
            bWidth = value
        }

    /**
     * The copy starts from the same svg, then takes this rect, overriding the size the constructor
     * chose, along with the base parameters and style values.
     */
    fun copy(): ShapeStageElement {
        return ShapeStageElement(rect.left, rect.top, svg).also {
            it.rect.set(rect)
            copyBaseParametersTo(it)
            it.color = colorModel
            it.borderColor = bColor
            it.borderWidth = bWidth
        }
    }

    private val colorDrawer: SvgShapeDrawer get() = shapeDrawer
    private val widthDrawer: SvgShapeDrawer get() = shapeDrawer

    fun getSerializable(): ShapeElementSerializable {
        return ShapeElementSerializable(
            getBasicSerializable(),
            rect.toSerializable(),
            svg = svg,
            fillColor = colorModel.toSerializable(),
            borderColor = bColor.toSerializable(),
            borderWidth = bWidth
        )
    }

    /**
     * Leaves svg untouched, since the path comes only from the constructor; this is why createFrom
     * builds with data.svg before calling this.
     */
    fun restore(serializable: ShapeElementSerializable) {
        restore(serializable.basic)
        rect.set(serializable.rect.toRectF())
        colorModel = serializable.fillColor.toModel()
        bColor = serializable.borderColor.toModel()
        bWidth = serializable.borderWidth
    }

    companion object {
        fun createFrom(data: ShapeElementSerializable): ShapeStageElement {
            return ShapeStageElement(
                data.rect.left,
                data.rect.top,
                data.svg
            ).also {
                it.restore(data)
            }
        }

        const val minWidth = 100f
        const val minHeight = 100f
    }
}
