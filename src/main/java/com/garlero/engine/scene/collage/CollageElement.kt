/*
 * Draws a collage that covers the viewport. First the background drawable or colour fills the
 * whole rect. Then each cell, placed by collageNode.placeCells, is clipped to its SVG shape or to
 * a rounded rect and shows the image of the drawer at the same index. Drawers pair with cells by
 * position and only ever grow, so switching to a layout with fewer cells and back keeps the chosen
 * images. Drawers redraw the stage through this element's callback, and a tap reports the cell it
 * lands in to activeNodeListener.
 */
package com.garlero.engine.scene.collage

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.graphics.PathParser
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.ElementColorModel
import com.garlero.engine.scene.collage.node.ImageNodeDrawer
import com.garlero.engine.scene.collage.parser.CollagePack
import com.garlero.engine.scene.setOpacity
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StickerLoader

/**
 * A collage over the viewport: the cells of collageNode, each showing the image of its
 * ImageNodeDrawer (by index), on a background drawable or colour that shows in the gaps
 * (borderWidth wide).
 */
class CollageElement(
    val loader: StickerLoader,
    private val drawers: ArrayList<ImageNodeDrawer> = arrayListOf(),
    viewPortWidth: Float,
    viewPortHeight: Float,
) : BasicStageElement() {

    init {
        rect.set(0f, 0f, viewPortWidth, viewPortHeight)
        // The lambda reads refreshDrawingCallback when it is invoked, so it works once the stage
        // assigns that callback later.
        drawers.forEach { it.refreshCallback = { refreshDrawingCallback?.invoke() } }
    }

    /** One cell over the whole collage until a layout is set. */
    var collageNode: CollageLayout = CollageLayout(listOf(CollagePack.Cell(RectF(0f, 0f, 1f, 1f), null)))
        set(value) {
            field = value
            // Every cell gets a drawer; images already chosen keep their cells.
            while (drawers.size < value.cells.size) {
                drawers.add(ImageNodeDrawer(loader, drawers.size).also {
                    it.refreshCallback = { refreshDrawingCallback?.invoke() }
                })
            }
            refreshDrawingCallback?.invoke()
        }

    var borderWidth: Float = 0f
        set(value) {
            field = value
            refreshDrawingCallback?.invoke()
        }

    /**
     * Opaque white until set.
     */
    var backgroundColor: ElementColorModel = ElementColorModel(0xFFFFFFFF.toInt())
        set(value) {
            field = value
            refreshDrawingCallback?.invoke()
        }

    /** Drawn over the whole collage instead of backgroundColor when set. */
    var backgroundDrawable: Drawable? = null
        set(value) {
            field = value
            refreshDrawingCallback?.invoke()
        }

    /** Rounds the corners of every cell by its roundRadius. */
    var clipConfig: ElementClipConfig? = null
        set(value) {
            field = value
            refreshDrawingCallback?.invoke()
        }

    /** The drawer of the first cell without an image, else of the first cell. */
    val firstMoreAcceptableImageNodeDrawer: ImageNodeDrawer?
        get() {
            val inUse = drawers.take(collageNode.cells.size)
            // Example: with three cells and only the first one filled, this gives the second
            // drawer. It is null only when the layout has no cells.
            return inUse.firstOrNull { it.currentImagePath == null } ?: inUse.firstOrNull()
        }

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val cellPath = Path()
    private val svgMatrix = Matrix()
    private val svgBounds = RectF()

    private var dividerDrawable: Drawable? = null
    private var activeNodeListener: ((Int, ImageNodeDrawer) -> Unit)? = null
    private var centrateOnSizeChange = false

    /** How far the collage was moved on the stage (0, 0 while it wasn't). */
    val translation: PointF
        get() = FloatArray(9).also { matrix.getValues(it) }.let { PointF(it[Matrix.MTRANS_X], it[Matrix.MTRANS_Y]) }

    /** The handle the on-screen collage editing shows on the dividers between cells. */
    fun setDividerDrawable(drawable: Drawable) {
        dividerDrawable = drawable
    }

    /** Told the index and drawer of the cell a tap lands in. */
    fun setActiveNodeListener(listener: (Int, ImageNodeDrawer) -> Unit) {
        activeNodeListener = listener
    }

    /** The next bounds check, which knows the stage size, centres the collage on the stage. */
    fun tryCentrateAfterSizeChanged() {
        centrateOnSizeChange = true
    }

    override fun checkBounds(w: Float, h: Float) {
        // One-shot: the flag is cleared here, and this check centres the collage instead of
        // running the usual one.
        if (!centrateOnSizeChange) return super.checkBounds(w, h)
        centrateOnSizeChange = false
        val bounds = RectF().also { getBoundsTransformed(it) }
        translate(w / 2f - bounds.centerX(), h / 2f - bounds.centerY())
    }

    override fun singleTap(x: Float, y: Float): Boolean {
        val p = getRealPoint(x, y)
        // indexOfFirst gives -1 for a tap in a gap or outside the cells, and getOrNull(-1) is
        // null, so the listener is not told. super.singleTap always runs.
        val i = collageNode.placeCells(rect, borderWidth).indexOfFirst { it.contains(p.x, p.y) }
        drawers.getOrNull(i)?.let { activeNodeListener?.invoke(i, it) }
        return super.singleTap(x, y)
    }

    fun updateCollageImage(uri: Uri) {
        // Fills the first empty cell, or else replaces the first cell's image; with no cells
        // nothing happens.
        firstMoreAcceptableImageNodeDrawer?.setImagePathWithCentrating(uri.toString())
    }

    override fun drawSimple(canvas: Canvas, time: Long) {
        val back = backgroundDrawable
        if (back != null) {
            back.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            back.draw(canvas)
        } else {
            val toColor = backgroundColor.toColor
            // With toColor set, the shader is a diagonal gradient from top-left to bottom-right;
            // without it, the shader is cleared and the solid colour shows.
            backPaint.shader = toColor?.let {
                LinearGradient(rect.left, rect.top, rect.right, rect.bottom, backgroundColor.color, it, Shader.TileMode.CLAMP)
            }
            backPaint.color = backgroundColor.color
            // This comes after the colour because setting the colour also sets alpha.
            backPaint.setOpacity(backgroundColor.opacity)
            canvas.drawRect(rect, backPaint)
        }
        // A zero radius makes addRoundRect a plain rectangle.
        val radius = clipConfig?.roundRadius ?: 0f
        // The cells are placed again on every draw from the current rect and borderWidth.
        collageNode.placeCells(rect, borderWidth).forEachIndexed { i, cell ->
            cellPath.reset()
            val svg = collageNode.cells[i].svg
            if (svg != null) {
                // The SVG shape is fitted into the cell, centred.
                cellPath.set(PathParser.createPathFromPathData(svg))
                cellPath.computeBounds(svgBounds, true)
                // CENTER keeps the shape's proportions, so a shape narrower than its cell leaves
                // background showing on both sides.
                svgMatrix.setRectToRect(svgBounds, cell, Matrix.ScaleToFit.CENTER)
                cellPath.transform(svgMatrix)
            } else {
                cellPath.addRoundRect(cell, radius, radius, Path.Direction.CW)
            }
            canvas.save()
            // The clip keeps the image inside its cell; save and restore drop the clip before the
            // next cell.
            canvas.clipPath(cellPath)
            // A cell without a drawer shows only background. This happens with the starting
            // one-cell layout when no drawers were passed in, since that initial value bypasses
            // the setter.
            drawers.getOrNull(i)?.draw(canvas, cell)
            canvas.restore()
        }
    }
}
