/*
 * Base for elements placed on the editor stage. Content is drawn in element coordinates inside
 * rect, and one Matrix maps it onto the stage. Translate, rotate and scale post-apply to that
 * matrix about the element's centre on the stage; hit tests map touches back through its inverse,
 * and each change notifies matrixChangedListener. draw applies the time range, shadow and rounded
 * clip. The serializable forms carry the matrix, opacity, meta data and time range for saving and
 * restoring.
 */
package com.garlero.engine.scene

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.garlero.engine.scene.serialization.BasicStageElementSerializeEntity
import java.io.File
import java.util.HashMap
import kotlin.math.sqrt

/**
 * A stage element drawn in its own coordinates (rect) and placed on the stage by matrix:
 * translate, scale and rotate are applied to matrix, scale keeps the current scale factor.
 */
abstract class BasicStageElement(
    x: Float = 0f,
    y: Float = 0f,
    val metaData: HashMap<String, String> = hashMapOf(),
) : StageElement() {

    /**
     * Zero-size at (x, y) until set; drawing, hit tests and bounds all treat it as the element's
     * extent.
     */
    val rect = RectF(x, y, x, y)
    /**
     * Scratch rect for the shadow, reused on each draw.
     */
    val bufRect = RectF()
    var matrixChangedListener: (() -> Unit)? = null
    /**
     * translate, rotate and scale post-apply in stage space, while mirror pre-applies in element
     * space.
     */
    protected val matrix = Matrix()

    /**
     * Scratch objects reused by every call that maps points or bounds.
     */
    private val inverse = Matrix()
    private val pointBuf = FloatArray(2)
    private val boundsBuf = RectF()
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x40000000 }
    private val clipPath = Path()

    override var layoutParams: LayoutParams? = null
    open var opacity: Float = 1f
    var roundedCornerRadius: Float = 0f
    var drawShadow: Boolean = false
    var timeRange: LongRange? = null

    /**
     * The element shows for the whole output again.
     */
    fun resetTimeRange() {
        timeRange = null
    }

    /**
     * Kept apart from the matrix, which also holds rotation; the scale setter divides by it.
     */
    private var currentScale = 1f

    /**
     * Scales about the centre of the element on the stage.
     */
    override var scale: Float
        get() = currentScale
        set(value) {
            // The centre is taken before scaling, so the element grows about its current centre on
            // the stage.
            getBoundsTransformed(boundsBuf)
            // Relative factor: going from scale 2 to 3 posts 1.5, which leaves the matrix at 3
            // overall.
            val factor = value / currentScale
            currentScale = value
            matrix.postScale(factor, factor, boundsBuf.centerX(), boundsBuf.centerY())
            matrixChangedListener?.invoke()
        }

    /**
     * The getter returns a copy, so editing it has no effect until it is assigned back through the
     * setter.
     */
    var transformMatrix: Matrix
        get() = Matrix(matrix)
        set(value) {
            val v = FloatArray(9)
            value.getValues(v)
            // Scale is the length of the matrix's first column: with rotation θ and scale s,
            // MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ, giving s.
            currentScale = sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y])
            matrix.set(value)
            matrixChangedListener?.invoke()
        }

    abstract fun drawSimple(canvas: Canvas, time: Long)

    override fun draw(canvas: Canvas, time: Long) {
        if (hidden || !hasDrawInTime(time)) return
        // Not through decorate: an element that takes no decoration (the watermark) still draws.
        transformed(canvas) {
            if (drawShadow) {
                // The shadow is the rect moved 8 down, drawn before the content so it sits
                // underneath.
                bufRect.set(rect)
                bufRect.offset(0f, 8f)
                it.drawRoundRect(bufRect, roundedCornerRadius, roundedCornerRadius, shadowPaint)
            }
            if (roundedCornerRadius > 0f) {
                clipPath.reset()
                clipPath.addRoundRect(rect, roundedCornerRadius, roundedCornerRadius, Path.Direction.CW)
                // The clip sits inside transformed's save, so restore removes it after this
                // element.
                it.clipPath(clipPath)
            }
            drawSimple(it, time)
        }
    }

    /**
     * Draws in this element's space with the same save, concat and restore as draw, but without
     * the shadow, clip or time check.
     */
    override fun decorate(canvas: Canvas, action: (Canvas) -> Unit) = transformed(canvas, action)

    private fun transformed(canvas: Canvas, action: (Canvas) -> Unit) {
        // The save and restore pair keeps this matrix from reaching elements drawn later.
        canvas.save()
        canvas.concat(matrix)
        action(canvas)
        canvas.restore()
    }

    /**
     * Inclusive at both ends; null means always shown.
     */
    override fun hasDrawInTime(time: Long): Boolean = timeRange?.contains(time) ?: true

    /**
     * A tap counts only inside rect, with no extra margin.
     */
    override fun singleTap(x: Float, y: Float): Boolean = contains(x, y, 0f)

    /**
     * Moves the element back so that its centre stays inside a stage of w by h.
     */
    override fun checkBounds(w: Float, h: Float) {
        getBoundsTransformed(boundsBuf)
        // Stage 1000 wide with the centre at 1100 gives dx -100; a centre already inside gives 0
        // and no translate.
        val dx = boundsBuf.centerX().coerceIn(0f, w) - boundsBuf.centerX()
        val dy = boundsBuf.centerY().coerceIn(0f, h) - boundsBuf.centerY()
        if (dx != 0f || dy != 0f) translate(dx, dy)
    }

    override fun translate(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
        matrixChangedListener?.invoke()
        // Both listeners fire here, whereas scale, reset and transformMatrix notify only
        // matrixChangedListener.
        refreshDrawingCallback?.invoke()
    }

    override fun rotate(angle: Float) {
        getBoundsTransformed(boundsBuf)
        // Turns about the element's current centre on the stage, with angle in degrees as
        // postRotate takes it.
        matrix.postRotate(angle, boundsBuf.centerX(), boundsBuf.centerY())
        matrixChangedListener?.invoke()
        refreshDrawingCallback?.invoke()
    }

    /**
     * Maps a point of the stage into the element's own coordinates.
     */
    override fun getRealPoint(x: Float, y: Float): PointF {
        // The inverse is recomputed each call because the matrix may have changed since.
        matrix.invert(inverse)
        pointBuf[0] = x
        pointBuf[1] = y
        inverse.mapPoints(pointBuf)
        return PointF(pointBuf[0], pointBuf[1])
    }

    override fun getTransformationMatrix(): Matrix = Matrix(matrix)

    override fun getBounds(r: RectF) {
        r.set(rect)
    }

    fun getBoundsTransformed(r: RectF) {
        getBounds(r)
        // mapRect gives the axis-aligned box around the transformed rect, so a rotated element's
        // box is larger than rect.
        matrix.mapRect(r)
    }

    override fun contains(x: Float, y: Float, outset: Float): Boolean {
        val p = getRealPoint(x, y)
        getBounds(boundsBuf)
        // outset is in stage pixels; dividing by scale converts it to element units, so outset 20
        // at scale 2 widens each side by 10.
        val o = outset / scale
        boundsBuf.inset(-o, -o)
        return boundsBuf.contains(p.x, p.y)
    }

    override fun supportLayerChange(): Boolean = true

    override fun meta(): HashMap<String, String> = metaData

    open fun reset() {
        currentScale = 1f
        matrix.reset()
        matrixChangedListener?.invoke()
    }

    fun mirror() {
        // Flips in the element's own space about its rect centre, so the element stays in place on
        // the stage.
        matrix.preScale(-1f, 1f, rect.centerX(), rect.centerY())
        matrixChangedListener?.invoke()
        refreshDrawingCallback?.invoke()
    }

    fun copyBaseParametersTo(el: BasicStageElement) {
        // The setter copies the values and derives the scale on el.
        el.transformMatrix = matrix
        el.layoutParams = layoutParams
        el.opacity = opacity
        el.roundedCornerRadius = roundedCornerRadius
        el.drawShadow = drawShadow
        el.timeRange = timeRange
        el.hidden = hidden
        // Merges into el's meta data; keys that only el has are kept.
        el.metaData.putAll(metaData)
    }

    fun getBasicSerializable(): BasicStageElementSerializable {
        val values = FloatArray(9)
        matrix.getValues(values)
        // Copies of the values and the meta data, so later changes to the element don't alter the
        // snapshot.
        return BasicStageElementSerializable(id, values, opacity, HashMap(metaData), timeRange?.first, timeRange?.last)
    }

    fun restore(basic: BasicStageElementSerializable) {
        id = basic.id
        // Goes through the setter so currentScale matches the stored matrix.
        transformMatrix = Matrix().apply { setValues(basic.matrix) }
        opacity = basic.opacity
        metaData.putAll(basic.metaData)
        // Both ends must be present; otherwise the element shows all the time.
        timeRange = if (basic.timeStart != null && basic.timeEnd != null) basic.timeStart..basic.timeEnd else null
    }

    fun getBasicSerializableToEntity(e: BasicStageElementSerializeEntity) {
        e.id = id
        // Copies rect and matrix, so the entity shares neither with the element.
        e.rect = RectF(rect)
        e.matrix = Matrix(matrix)
        e.opacity = opacity
        e.metaData = HashMap(metaData)
        e.timeRange = timeRange
    }

    fun restoreFromSerializableEntity(e: BasicStageElementSerializeEntity) {
        id = e.id
        rect.set(e.rect)
        // The setter copies e.matrix and recomputes the scale.
        transformMatrix = e.matrix
        opacity = e.opacity
        metaData.putAll(e.metaData)
        timeRange = e.timeRange
    }
}

/**
 * The shared state of an element as stored with a project: id, the nine matrix values, opacity,
 * meta data and the time range in ms (both ends null when the element is shown all the time).
 */
data class BasicStageElementSerializable(
    val id: String,
    val matrix: FloatArray,
    val opacity: Float,
    val metaData: HashMap<String, String>,
    val timeStart: Long?,
    val timeEnd: Long?,
)

/**
 * Draws the element alone, as placed on the stage, into a PNG file sized to its bounds.
 */
fun BasicStageElement.saveToFile(file: File): Boolean {
    val bounds = RectF()
    getBoundsTransformed(bounds)
    val w = bounds.width().toInt()
    val h = bounds.height().toInt()
    /**
     * Sizes are truncated, so a box under 1 pixel in either direction gives no file.
     */
    if (w <= 0 || h <= 0) return false
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    /**
     * Shifts the stage so the element's bounding box starts at the bitmap origin.
     */
    canvas.translate(-bounds.left, -bounds.top)
    /**
     * Draws at the start of its time range so hasDrawInTime passes, or at time 0 with no range; a
     * hidden element leaves the PNG transparent.
     */
    draw(canvas, timeRange?.first ?: 0)
    /**
     * Returns compress's result; use closes the stream even when writing throws.
     */
    return file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
