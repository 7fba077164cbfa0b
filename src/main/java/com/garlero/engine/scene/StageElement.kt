/*
 * Abstract base for items on a stage. Subclasses supply hit testing, movement, rotation, bounds,
 * drawing and a transformation matrix. The base holds the id, hidden flag, scale limits, default
 * capabilities and an optional refresh callback that is set from outside.
 */
package com.garlero.engine.scene

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import java.util.HashMap
import java.util.UUID

abstract class StageElement {

    open val minPointerCount: Int = 1

    /**
     * Each instance starts with a new random UUID string, but id is writable, so it can be
     * replaced.
     */
    var id: String = UUID.randomUUID().toString()

    var hidden: Boolean = false

    open var scale: Float = 1f

    open val scaleMAX: Float = 4f

    open val scaleMIN: Float = 0.3f

    abstract fun singleTap(x: Float, y: Float): Boolean

    abstract fun checkBounds(w: Float, h: Float)

    abstract fun translate(dx: Float, dy: Float)

    abstract fun rotate(angle: Float)

    abstract fun getRealPoint(x: Float, y: Float): PointF

    abstract fun draw(canvas: Canvas, time: Long)

    abstract fun getTransformationMatrix(): Matrix

    abstract fun getBounds(r: RectF)

    abstract fun contains(x: Float, y: Float, outset: Float): Boolean

    abstract fun supportLayerChange(): Boolean

    open val layoutParams: LayoutParams? = null

    abstract fun meta(): HashMap<String, String>

    open fun supportUserInteraction(): Boolean {
        return true
    }

    abstract fun decorate(canvas: Canvas, action: (Canvas) -> Unit)

    open fun supportDecoration(): Boolean {
        return true
    }

    open fun getMode(): Mode {
        return Mode.HANDLE
    }

    open fun lockParamsOnRatioChanged(): Boolean {
        return false
    }

    /**
     * time.toInt() keeps only the low 32 bits of time, and the sum can wrap. For example, time
     * 1000 gives 362347862 + 1000 = 362348862.
     */
    open fun countDrawHashCode(time:Long):Int{
        return DRAW_HASH_STATIC + time.toInt()
    }

    open fun hasDrawInTime(time:Long):Boolean{
       return true
    }

    var refreshDrawingCallback: (()->Unit)? = null

    enum class Mode {
        INPUT,
        HANDLE
    }

    companion object {
        val DRAW_HASH_STATIC = 362347862
    }
}
