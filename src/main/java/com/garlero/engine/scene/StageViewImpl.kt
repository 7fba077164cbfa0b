/*
 * Shows a Stage scaled from its viewport to the view's size and turns touches into edits of the
 * stage's target. Stage changes reach the view through refreshDrawingCallback, and refresh
 * throttles them to fps; onDraw records the draw time that the throttle measures from. Each touch
 * goes first to the gesture detector for taps, then to the pointer logic. The pointer logic keeps
 * the last finger position, span and angle between events and applies the differences to the
 * target. A one-finger drag also drives magnifierListener, which starts on the first move and ends
 * on lift or when a second finger comes down.
 */
package com.garlero.engine.scene

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * The on-screen stage: draws the stage scaled to the view with Canvas. A tap selects the top
 * element under it (or nothing), a double tap reports the target, one finger moves the target,
 * two fingers scale and rotate it.
 */
class StageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val isInteractive: Boolean = true,
) : View(context, attrs, defStyle) {

    var stage: Stage = Stage()
        set(value) {
            // Detaches the old stage so its changes stop redrawing this view; the new stage may
            // have a different aspect, hence the relayout.
            field.refreshDrawingCallback = null
            field = value
            value.refreshDrawingCallback = { refresh() }
            requestLayout()
            invalidate()
        }

    var disabled: Boolean = false
    var stageTime: Long = 0L
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Whether the view takes its height from its width and the stage's aspect.
     */
    var controlStageAspect: Boolean = true
    var targetListener: (StageElement) -> Unit = {}
    var doubleTapListener: (StageElement) -> Unit = {}
    private var targetChanged: () -> Unit = {}

    /** At most this many redraws a second for the changes the stage reports. */
    var fps: Float = 60f
    private var lastDrawTime = 0L

    /** Told where a finger drags the target, so a magnifier can show the spot under it. */
    var magnifierListener: MagnifierListener? = null
    private var magnifying = false

    interface MagnifierListener {
        fun onMagnifierStart(x: Float, y: Float)
        fun onMagnifierProgress(x: Float, y: Float)
        fun onMagnifierEnd()
    }

    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    private var lastAngle = 0f

    init {
        // The setter does not run for the initial stage, so that stage is hooked up here.
        stage.refreshDrawingCallback = { refresh() }
    }

    private fun refresh() {
        // Example: fps 60 gives 16 ms, and a draw 10 ms ago leaves 6 ms to wait. The post variants
        // may be called from any thread.
        val wait = (1000 / fps).toLong() - (SystemClock.uptimeMillis() - lastDrawTime)
        if (wait > 0) postInvalidateDelayed(wait) else postInvalidateOnAnimation()
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        // GestureDetector also calls this on the first tap of a double tap, so a double tap
        // selects the element before onDoubleTap reports it. A tap on empty space clears the
        // target; targetListener hears only of hits, while targetChanged hears of every tap.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val el = stage.findElementAt(toStageX(e.x), toStageY(e.y))
            stage.target = el
            el?.let(targetListener)
            targetChanged()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            stage.target?.let(doubleTapListener)
            return true
        }
    })

    fun setAspectRatio(w: Int, h: Int) {
        stage.setViewPort(w, h)
        requestLayout()
    }

    fun resetTarget() {
        stage.resetTarget()
        targetChanged()
    }

    fun setTargetChanged(cb: () -> Unit) {
        targetChanged = cb
    }

    /**
     * Converts view pixels to stage pixels and is also used for drag distances. Example: a view
     * 540 wide over a viewport 1080 wide doubles x.
     */
    private fun toStageX(x: Float) = x * stage.viewPortWidth / width
    private fun toStageY(y: Float) = y * stage.viewPortHeight / height

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!controlStageAspect) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // The height spec is ignored. Example: a width of 540 on a 1080×1920 viewport measures 960
        // high.
        setMeasuredDimension(w, (w * stage.viewPortHeight / stage.viewPortWidth).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        lastDrawTime = SystemClock.uptimeMillis()
        canvas.save()
        canvas.scale(width / stage.viewPortWidth, height / stage.viewPortHeight)
        stage.draw(canvas, stageTime)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // isInteractive holds no touches back: the editor's preview passes false and listens for taps
        if (disabled) return false
        // Every event, drags included, reaches the detector first. target is read after it, so
        // this event sees a selection the detector has just made.
        gestures.onTouchEvent(event)
        val target = stage.target
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                endMagnifier()
                // Only the second finger sets the span and angle baselines, so the first
                // two-finger move doesn't jump. A third finger is ignored. The one-finger drag's
                // magnifier ends here.
                lastSpan = span(event)
                lastAngle = angle(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Continues the drag from a finger that stays down. Example: lifting index 0 of
                // two fingers makes index 1 the new last position.
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest)
                lastY = event.getY(rest)
            }
            MotionEvent.ACTION_MOVE -> if (target != null) {
                if (event.pointerCount >= 2) {
                    val span = span(event)
                    val angle = angle(event)
                    // Example: scale 1 with the span growing from 100 to 200 becomes 2, which is
                    // then clamped to scaleMIN..scaleMAX. The lastSpan check skips scaling when
                    // the baseline is zero.
                    if (lastSpan > 0f) target.scale = (target.scale * span / lastSpan).coerceIn(target.scaleMIN, target.scaleMAX)
                    // Rotates by how much the angle, in degrees, of the line between the two
                    // fingers changed since the last move.
                    target.rotate(angle - lastAngle)
                    lastSpan = span
                    lastAngle = angle
                } else if (target.minPointerCount <= 1) {
                    // Only targets whose minPointerCount allows a single finger move with one
                    // finger. The magnifier gets view coordinates, not stage ones.
                    target.translate(toStageX(event.x - lastX), toStageY(event.y - lastY))
                    if (magnifying) {
                        magnifierListener?.onMagnifierProgress(event.x, event.y)
                    } else {
                        magnifying = true
                        magnifierListener?.onMagnifierStart(event.x, event.y)
                    }
                }
                lastX = event.x
                lastY = event.y
                // Lets the target react to the stage size after each change; this redraw is not
                // throttled by fps.
                target.checkBounds(stage.viewPortWidth, stage.viewPortHeight)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endMagnifier()
        }
        // Every event is consumed, even with no target, so the rest of the gesture keeps arriving.
        return true
    }

    private fun endMagnifier() {
        if (magnifying) {
            magnifying = false
            magnifierListener?.onMagnifierEnd()
        }
    }

    /**
     * Distance between the first two pointers in view pixels, e.g. 50 for pointers 30 and 40 apart
     * along the axes.
     */
    private fun span(e: MotionEvent) = hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0))

    private fun angle(e: MotionEvent) =
        Math.toDegrees(atan2((e.getY(1) - e.getY(0)).toDouble(), (e.getX(1) - e.getX(0)).toDouble())).toFloat()
}
