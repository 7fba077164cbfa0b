/*
 * Holds a rect that its owner fills in place, e.g. SvgClipCollageNode with its path's bounds, and
 * fills that rect with its drawer.
 */
package com.garlero.engine.scene.collage.node

import android.graphics.Canvas
import android.graphics.RectF

/**
 * A node that fills its bounds with its drawer; the parent node sets the bounds.
 */
class BasicRectCollageNode(private val drawer: GradientColorNodeDrawer) {
    val bounds = RectF()

    fun draw(canvas: Canvas) {
        drawer.draw(canvas, bounds)
    }
}
