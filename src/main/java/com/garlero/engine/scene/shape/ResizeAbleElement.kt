/*
 * Describes elements that can be resized along one side at a time. Each side maps to the midpoint
 * of that edge of a rectangle.
 */
package com.garlero.engine.scene.shape

import android.graphics.PointF
import android.graphics.RectF

interface ResizeAbleElement {
    /**
     * @param sizeChange Изменение размера по текущей оси
     * @param direction  Текущая ось изменения размера
     */
    fun resize(sizeChange: Float, direction: ResizeDirection)

    enum class ResizeDirection {
        LEFT, RIGHT, TOP, BOTTOM;

        // For example, TOP on a rect from (0,0) to (100,50) gives (50,0).
        fun getHandlePoint(rect: RectF) = when (this) {
            LEFT -> PointF(rect.left, rect.centerY())
            RIGHT -> PointF(rect.right, rect.centerY())
            TOP -> PointF(rect.centerX(), rect.top)
            BOTTOM -> PointF(rect.centerX(), rect.bottom)
        }

    }

    /**
     * By default all four sides are allowed.
     */
    val supportedDirections: List<ResizeDirection>
        get() = ResizeDirection.entries

}
