/*
 * Clips a child node to an SVG path fitted to given bounds. computeClipPathAndBounds must run
 * before draw, because it lays out the path, fills region and sets the child's bounds. Until then
 * the path is empty, and draw shows nothing.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import androidx.core.graphics.PathParser

/**
 * Draws its child clipped to an SVG path (path data, as in `<path d="…">`). The path is laid into
 * the bounds: stretched to them when stretchToFill, else fitted and centred keeping its proportions.
 */
class SvgClipCollageNode(
    svg: String,
    private val child: BasicRectCollageNode,
    private val stretchToFill: Boolean = false,
) {
    private val originPath: Path = PathParser.createPathFromPathData(svg)
    private val path = Path()
    private val m = Matrix()
    private val originBounds = RectF()
    private val target = RectF()

    /** The laid-out path, cut to the clip region given to [computeClipPathAndBounds]. */
    val region = Region()

    fun getOriginPathBounds(r: RectF) {
        originPath.computeBounds(r, true)
    }

    /**
     * Lays the path into bounds less padding, scaled by scale about their centre; the child gets
     * the bounds of the laid-out path.
     */
    fun computeClipPathAndBounds(bounds: RectF, clip: Region, scale: Float, padding: Float) {
        getOriginPathBounds(originBounds)
        target.set(bounds)
        target.inset(padding, padding)
        // Example: path bounds of 24×24 laid into a 100×200 target with CENTER are scaled by
        // 100/24 and centred vertically; FILL stretches them to 100×200.
        m.setRectToRect(originBounds, target, if (stretchToFill) Matrix.ScaleToFit.FILL else Matrix.ScaleToFit.CENTER)
        m.postScale(scale, scale, target.centerX(), target.centerY())
        // Writes into path and leaves originPath untouched, so repeated layouts never compound.
        originPath.transform(m, path)
        region.setPath(path, clip)
        // The child fills the path's bounds, and the clip in draw trims it to the shape.
        path.computeBounds(child.bounds, true)
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        child.draw(canvas)
        canvas.restore()
    }
}
