/*
 * Draws an animated selection frame with touch helpers around one stage element and routes
 * gestures to those helpers. Setting target filters the helpers by what the element supports, then
 * fades the frame in, or fades it out before clearing the target. A gesture goes hitFrameHandler,
 * then helperProgress, then helperFinish: a hit narrows the drawn helpers to the active one until
 * helperFinish restores the supported set. Animation progress is shared state read by draw, and
 * animator work goes through callItSafe so it runs on the main looper.
 */
package com.garlero.engine.scene

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import com.garlero.engine.geometry.outSet
import com.garlero.engine.scene.stageframe.MoveStageHelperDescriptorImpl
import com.garlero.engine.scene.stageframe.ResizeStageHelperDescriptor
import com.garlero.engine.scene.stageframe.RotateStageHelperDescriptorImpl
import com.garlero.engine.scene.stageframe.ScaleStageHelperDescriptorImpl
import com.garlero.engine.scene.stageframe.StageHelperDescriptor

/**
 * The callback may be null; when present it is invoked on every animation frame so the host
 * redraws.
 */
class StageFrame(private val refreshDrawingCallback: (() -> Unit)?) {

    companion object {
        const val animationDuration = 400L
        const val FRAME_OUTSET = 20f
        const val pathEffectSize = 1000f
        val touchInset = 25f
        val helperRadius = 32f
        val helperIconRadius = 24f
        val DEFAULT_COLOR = 0xFFFFEC40.toInt()
        val DEFAULT_ICON_TINT_COLOR = 0xFF000000.toInt()
        const val EL_SIZE_FOR_MOVE_HELPER = 200f
    }

    private var animator: ValueAnimator? = null


    private var helper: StageFrameHelper? = null
    private var helperDescriptor: StageHelperDescriptor? = null
    var listener: HelperClickListener? = null
    var moveDrawable: Drawable? = null
    var resizeDrawable: Drawable? = null
    var rotateDrawable: Drawable? = null
    var frameColor: Int = DEFAULT_COLOR
        set(value) {
            field = value
            framePaint.color = value
            helperPaint.color = value
        }

    var tintColor: Int = DEFAULT_ICON_TINT_COLOR

    /**
     * Helpers are filtered for any non-null element, even one that does not support decoration.
     * For null or an undecorated element, the field is cleared only after an uninterrupted
     * fade-out, so the old target keeps being drawn while it fades.
     */
    var target: BasicStageElement? = null
        set(v) {
            if (field != v) {
                if (v != null) {
                    filterHelpers(v)
                }
                if (v != null && v.supportDecoration()) {
                    field = v
                    animateAppearing()
                } else {
                    animateDisappearing {
                        field = null
                    }
                }
            } else {
                // Reassigning the same target mid-animation restarts the fade-in from zero; if a
                // fade-out was running, its cancel flag stops it from clearing the target.
                if (animator?.isRunning == true) {
                    animator?.cancel()
                    animateAppearing()
                }
            }
        }

    private val framePaint = Paint().apply {
        color = DEFAULT_COLOR
        strokeWidth = 4f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val helperPaint = Paint().apply {
        color = DEFAULT_COLOR
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val frameHelpers = listOf(
        ScaleStageHelperDescriptorImpl(helperPaint, { resizeDrawable }, { tintColor }),
        RotateStageHelperDescriptorImpl(helperPaint, { rotateDrawable }, { tintColor }),
        MoveStageHelperDescriptorImpl(helperPaint, { moveDrawable }, { tintColor }),
        ResizeStageHelperDescriptor()
    )

    /**
     * Holds the helpers that are hit-tested and drawn: the supported ones, or only the active one
     * during a gesture.
     */
    private val filteredFrameHelpers = ArrayList<StageHelperDescriptor>().apply {
        addAll(frameHelpers)
    }

    private val r = RectF()
    val hitPaintStart = Paint().apply {
        color = Color.GREEN
        strokeWidth = 1f
    }
    val hitPaintProgress = Paint().apply {
        color = Color.YELLOW
        strokeWidth = 1f
    }

    /**
     * With inProgress true the list holds just helperDescriptor, or nothing if it is null; with
     * false it is rebuilt from supportTarget.
     */
    private fun filterHelpers(target: BasicStageElement, inProgress: Boolean = false) {
        filteredFrameHelpers.clear()
        if (inProgress) {
            helperDescriptor?.let { filteredFrameHelpers.add(it) }
        } else {
            filteredFrameHelpers.addAll(
                frameHelpers.filter { it.supportTarget(target) }
            )
        }
    }

    /**
     * Helpers are probed in list order and the first non-null probe wins, so earlier entries in
     * frameHelpers take priority where hit areas overlap; with no target nothing is hit.
     */
    fun hitFrameHandler(x: Float, y: Float): Boolean {
        val t = target ?: return false
        for (hd in filteredFrameHelpers) {
            val h = hd.hitProbe(x, y, t)
            if (h != null) {
                helperDescriptor = hd
                helper = h
                filterHelpers(t, true)
                helperDescriptor?.onStart(x, y, t)
                return true
            }
        }
        return false
    }

    /**
     * Only drops the active helper; the narrowed list is restored by helperFinish, not here.
     */
    fun resetHelpers() {
        helper = null
        helperDescriptor = null
    }

    fun helperProgress(x: Float, y: Float) {
        helper?.onProgress(x, y)
    }

    /**
     * Leaves helper and helperDescriptor set, so resetHelpers is still needed; with no target the
     * list stays narrowed.
     */
    fun helperFinish(x: Float, y: Float) {
        target?.let {
            helperDescriptor?.onEnd(x, y, it)
            filterHelpers(it, false)
        }
    }


    /**
     * Starts at 1 so a frame drawn before any animation appears complete.
     */
    private var frameAppearProgress = 1f
    private val animScaleFactor = .3f

    private fun setFrameAppearProgress(value: Float) {
        frameAppearProgress = value
        refreshDrawingCallback?.invoke()
    }


    private fun animateAppearing() {
        callItSafe {
            // Cancelling the previous animator before replacing it is what prevents a running
            // fade-out from firing its onEnd.
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(0f, 1f).setDuration(animationDuration).also { anim ->
                anim.addUpdateListener {
                    setFrameAppearProgress(it.animatedValue as Float)
                }
                anim.interpolator = AccelerateDecelerateInterpolator()
            }
            animator?.start()
        }
    }

    private fun animateDisappearing(onEnd: () -> Unit) {
        callItSafe {
            // onEnd runs only if the fade-out was not interrupted
            var canceled = false
            animator = ObjectAnimator.ofFloat(1f, 0f).setDuration(animationDuration).also { anim ->
                anim.addUpdateListener {
                    setFrameAppearProgress (it.animatedValue as Float)
                }
                anim.interpolator = AccelerateDecelerateInterpolator()
                anim.doOnCancel {
                    canceled = true
                }
                anim.doOnEnd {
                    if (!canceled) {
                        onEnd.invoke()
                    }
                }
            }
            animator?.start()
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * On the main thread f runs at once; otherwise it is posted and runs later. Exceptions in
     * either path are printed and swallowed, so failures never reach the caller.
     */
    fun callItSafe(f: () -> Unit) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                f()
            } else {
                handler.post {
                    try {
                        f()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun singleTap(x: Float, y: Float) {
    }

    fun draw(canvas: Canvas, stageTime: Long) {
        val t = target ?: return
        // Nothing is drawn when the element is not shown at stageTime.
        if (!t.hasDrawInTime(stageTime)) return
        t.decorate(canvas) {
            // Bounds are re-read each frame because drawAnimatedFrame expands this rect in place
            // with outSet.
            target?.getBounds(r)
            val scaleFactor = target?.scale ?: 1f
            drawAnimatedFrame(it, frameAppearProgress, scaleFactor)
        }
    }

    private fun drawAnimatedFrame(canvas: Canvas, progress: Float, scaleFactor: Float) {
        // Alpha goes from 204 at progress 0 to 255 at 1; at 0.5 it is 229.
        val alpha = (255f * (0.8f + (0.2f * progress))).toInt()
        framePaint.alpha = alpha
        // Outset and stroke are divided by the element's scale, e.g. scale 2 gives an outset of 10
        // and a stroke of 2.
        r.outSet(FRAME_OUTSET / scaleFactor)
        val strokeWidth = 4f / scaleFactor
        framePaint.strokeWidth = strokeWidth

        // Dash and gap sum to width plus height, so the drawn share equals progress: a 100x60 rect
        // at 0.25 gives dash 40 and gap 120. At 1 the effect is removed for a solid line.
        if (progress < 1f) {
            val sz = r.width() + r.height()
            framePaint.pathEffect = DashPathEffect(
                floatArrayOf(
                    sz * progress,
                    sz * (1 - progress)
                ), 0f
            )
        } else {
            framePaint.pathEffect = null
        }

        // The corner radius reuses the stroke width.
        canvas.drawRoundRect(r, strokeWidth, strokeWidth, framePaint)

        // Helpers receive the same expanded rect, progress and alpha, so they fade in step with
        // the frame.
        target?.let { t ->
            filteredFrameHelpers.forEach { fh ->
                fh.drawHelperOnFrame(canvas, t, r, scaleFactor, progress, alpha)
            }
        }
    }

}
