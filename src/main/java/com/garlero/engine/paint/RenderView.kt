/*
 * Custom View for finger doodling: touches are scaled from view to painting coordinates, cut into
 * short segments and painted into the Painting. When a DispatchQueue is set, painting, undo
 * snapshots and result building run on it in order, and onDraw waits for a snapshot. Without a
 * queue they run on the caller's thread. The undo store gets a full-bitmap snapshot before each
 * stroke.
 */
package com.garlero.engine.paint

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.garlero.engine.paintcore.DispatchQueue

/**
 * Shows a Painting over inputBitmap (if any), scaled to the view, and paints the finger's strokes
 * into it. Painting happens on the queue; each stroke can be undone through the undo store.
 */
@SuppressLint("ViewConstructor")
class RenderView(
    context: Context,
    private val painting: Painting,
    inputBitmap: Bitmap?,
    initialBrush: Brush?,
) : View(context) {

    // The picture under the strokes; the painting's own bitmap is not drawn twice.
    private val inputBitmap = inputBitmap?.takeIf { it !== painting.bitmap }

    /**
     * Decides whether a touch starts a stroke.
     */
    interface RenderViewDelegate {
        fun shouldDraw(): Boolean
    }

    private var delegate: RenderViewDelegate? = null
    private var undoStore: UndoStore? = null
    private var queue: DispatchQueue? = null

    private var brush: Brush = initialBrush ?: Brush.PEN
    /**
     * Stroke width in painting pixels, since it reaches paintStroke unscaled.
     */
    private var brushSize = 20f
    private var color = Color.WHITE

    private var path: Path? = null
    private val dst = RectF()

    fun setDelegate(delegate: RenderViewDelegate) {
        this.delegate = delegate
    }

    fun setUndoStore(store: UndoStore) {
        undoStore = store
    }

    fun setQueue(queue: DispatchQueue) {
        this.queue = queue
    }

    fun setBrushSize(size: Float) {
        brushSize = size
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setBrush(brush: Brush) {
        this.brush = brush
    }

    private fun run(block: () -> Unit) {
        // With a queue the block is posted and this returns at once; without one it runs inline.
        queue?.postRunnable(block) ?: block()
    }

    fun redraw() {
        postInvalidate()
    }

    /**
     * Wipes the painting and its undo history.
     */
    fun clearAll() {
        // Read on the calling thread, so the queued block uses the store that was set at call
        // time.
        val store = undoStore
        run {
            painting.clear()
            store?.reset()
        }
        // Invalidates at once; onDraw's sync queues behind this work, so the redraw shows the
        // result.
        redraw()
    }

    fun undo() {
        val store = undoStore
        // An empty store pops null, and the painting stays as it is.
        run { store?.pop()?.let { painting.restore(it) } }
        redraw()
    }

    /**
     * Paints each move of a touch as a segment of one stroke; the painting before the stroke goes
     * to the undo store.
     */
    fun onTouch(event: MotionEvent): Boolean {
        // Without a size there is no scale from view to painting.
        if (width == 0 || height == 0) return false
        // View to painting pixels: on a 540-wide view of a 1080-wide painting, x 100 becomes 200.
        val x = event.x * painting.size.width / width
        val y = event.y * painting.size.height / height
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only an explicit false refuses; with no delegate, every touch draws.
                if (delegate?.shouldDraw() == false) return false
                val store = undoStore
                // Queued before the first segment, so the snapshot holds the painting without this
                // stroke.
                run { store?.register(painting.snapshot()) }
                path = Path().apply { moveTo(x, y) }
                // A tap paints a zero-length segment at the touch point.
                paintSegment(x, y)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Moves with no stroke started, such as after a refused ACTION_DOWN, are not
                // handled.
                if (path == null) return false
                paintSegment(x, y)
                if (event.actionMasked == MotionEvent.ACTION_UP) path = null
            }
            // Cancel ends the stroke but keeps the segments already painted.
            MotionEvent.ACTION_CANCEL -> path = null
        }
        return true
    }

    private fun paintSegment(x: Float, y: Float) {
        // Each segment runs from the last point to this one; path then restarts here, so only the
        // newest piece is painted each time.
        val segment = Path(path).apply { lineTo(x, y) }
        path?.reset()
        path?.moveTo(x, y)
        // Copied into locals so the queued block uses the settings of this moment, not later
        // changes.
        val color = color
        val width = brushSize
        val brush = brush
        run { painting.paintStroke(segment, color, width, brush) }
        redraw()
    }

    override fun onDraw(canvas: Canvas) {
        dst.set(0f, 0f, width.toFloat(), height.toFloat())
        inputBitmap?.let { canvas.drawBitmap(it, null, dst, null) }
        // With a queue, the UI thread waits for a copy taken after all queued strokes; without one
        // it reads the live bitmap.
        val shown = queue?.sync { painting.snapshot() } ?: painting.bitmap
        canvas.drawBitmap(shown, null, dst, null)
    }

    /**
     * The painting at its own size, over inputBitmap when withInput; cropped to the painted area
     * when cropToStrokes. Null when nothing was painted and it is to be cropped.
     */
    fun getResultBitmap(withInput: Boolean, cropToStrokes: Boolean): Bitmap? {
        // A lambda so it can run on the queue after pending strokes.
        val compose = {
            val out = Bitmap.createBitmap(painting.bitmap.width, painting.bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            if (withInput) inputBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, out.width, out.height), null) }
            canvas.drawBitmap(painting.bitmap, 0f, 0f, null)
            val area = Rect()
            painting.paintedBounds.roundOut(area)
            when {
                // Without cropping, the whole bitmap is returned even when nothing was painted.
                !cropToStrokes -> out
                // intersect clips the painted area to the bitmap and fails when they don't
                // overlap, as with the empty bounds left by clear.
                !area.intersect(0, 0, out.width, out.height) -> null
                else -> Bitmap.createBitmap(out, area.left, area.top, area.width(), area.height())
            }
        }
        val queue = queue
        // sync blocks until compose has run after the pending strokes.
        return if (queue != null) queue.sync(compose) else compose()
    }

    fun shutdown() {
        // Posted work still runs before the queue stops; later calls run inline because queue is
        // now null.
        queue?.recycle()
        queue = null
    }
}
