/*
 * Holds the scene's element list, the viewport size and the selected target, and tells listeners
 * of changes in two ways: elementsChanged pushes a copied snapshot into elementsFlow, and refresh
 * asks refreshDrawingCallback for a redraw. Every method here that changes the list calls
 * elementsChanged afterwards, and setting target always redraws. A background element, when
 * present, sits at index 0 and refuses layer changes, so it stays under everything. Placement and
 * centring work in stage pixels through one shared scratch rect.
 */
package com.garlero.engine.scene

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.background.BackSerializer
import com.garlero.engine.scene.background.EmptySerializer
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.sticker.GifStickerMovie
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The scene: elements in drawing order (the last one on top) on a viewport of stage pixels, and
 * the element selected for editing (target).
 */
class Stage {

    /**
     * Drawing order: index 0 is drawn first. Editing the list directly skips elementsFlow and the
     * redraw; the methods below call elementsChanged for you.
     */
    val elements = ArrayList<StageElement>()

    /**
     * Holds a copy of elements, so later edits don't change what collectors got. StateFlow drops a
     * copy equal to the last one, e.g. after removing an element that was not on the stage.
     */
    private val elementsFlow = MutableStateFlow<List<StageElement>>(emptyList())
    private val targetState = MutableStateFlow<StageElement?>(null)
    val targetStateFlow: StateFlow<StageElement?> = targetState.asStateFlow()

    var target: StageElement?
        get() = targetState.value
        set(value) {
            // Every assignment redraws, even of the same element; targetStateFlow emits only when
            // the element differs.
            targetState.value = value
            refresh()
        }

    var viewPortWidth: Float = Resolution.FHD_PORT.w.toFloat()
        private set
    var viewPortHeight: Float = Resolution.FHD_PORT.h.toFloat()
        private set

    /**
     * Reads the viewport back truncated to whole pixels; setting it goes through setViewPort.
     */
    var resolution: Resolution
        get() = Resolution(viewPortWidth.toInt(), viewPortHeight.toInt())
        set(value) = setViewPort(value.w, value.h)

    /**
     * Extra values kept with the stage (e.g. the video trim of a project).
     */
    val bundle = Bundle()

    /**
     * The selection frame of the target, and the colours of its handles.
     */
    val frame = StageFrame { refresh() }

    /**
     * How a project stores the background (EmptySerializer while there is none).
     */
    var backgroundSerializer: BackSerializer = EmptySerializer()
        private set

    /**
     * Asks whoever shows the stage to draw it again.
     */
    var refreshDrawingCallback: (() -> Unit)? = null

    /**
     * Scratch rect for place and centrate; each call overwrites it, so no reference to it should
     * be kept.
     */
    private val boundsBuf = RectF()

    fun setViewPort(w: Int, h: Int) {
        viewPortWidth = w.toFloat()
        viewPortHeight = h.toFloat()
        // Only background elements follow the new size; other elements keep their stage
        // coordinates.
        elements.filterIsInstance<StageBackgroundElement>().forEach { it.rect.set(0f, 0f, viewPortWidth, viewPortHeight) }
        refresh()
    }

    /**
     * Puts drawable under every element over the whole viewport (blurred with blur), kept by a
     * project as serializer tells.
     */
    fun setBackGroundDrawableWithParams(drawable: Drawable?, blur: Boolean, serializer: BackSerializer) {
        // Reuses the existing background element, or else creates one at index 0 so it is drawn
        // under everything. Only creation changes the list and notifies elementsFlow.
        val back = elements.firstOrNull { it is StageBackgroundElement } as? StageBackgroundElement
            ?: StageBackgroundElement(viewPortWidth, viewPortHeight).also {
                it.refreshDrawingCallback = { refresh() }
                elements.add(0, it)
                elementsChanged()
            }
        // Assigning backgroundDrawable redraws through the element's callback, which is set on
        // creation. Drawables that are not bitmaps come back from blurred unchanged.
        back.backgroundDrawable = if (blur) drawable?.blurred() else drawable
        backgroundSerializer = serializer
    }

    /**
     * Removes the background, e.g. while a video plays under the stage.
     */
    fun resetBackground() {
        elements.removeAll { it is StageBackgroundElement }
        backgroundSerializer = EmptySerializer()
        elementsChanged()
    }

    /**
     * A strong blur: the picture scaled down by BLUR_SCALE and back up, filtered.
     */
    private fun Drawable.blurred(): Drawable {
        val bitmap = (this as? BitmapDrawable)?.bitmap ?: return this
        // Example: a 1080×1920 bitmap at BLUR_SCALE 16 shrinks to 67×120 and is scaled back to
        // 1080×1920 with filtering, which smears the detail. maxOf(1, …) keeps a side shorter than
        // 16 pixels at one pixel instead of zero.
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / BLUR_SCALE), maxOf(1, bitmap.height / BLUR_SCALE), true)
        return BitmapDrawable(null, Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true))
    }

    fun getElementsFlow(): Flow<List<StageElement>> = elementsFlow

    private fun refresh() {
        refreshDrawingCallback?.invoke()
    }

    private fun elementsChanged() {
        elementsFlow.value = elements.toList()
        refresh()
    }

    /**
     * Adds el on top. Unless skipParams, it is placed by params within the viewport (no gravity
     * keeps its own place); with showHelper it becomes the target.
     */
    fun addElement(
        el: StageElement,
        params: LayoutParams,
        showHelper: Boolean = true,
        skipParams: Boolean = false,
    ) {
        if (el is BasicStageElement) el.layoutParams = params
        // layoutParams is stored even with skipParams; in that case the element keeps its current
        // position.
        if (!skipParams) place(el, params)
        el.refreshDrawingCallback = { refresh() }
        elements.add(el)
        elementsChanged()
        if (showHelper) target = el
    }

    private fun place(el: StageElement, params: LayoutParams) {
        if (params.gravity == Gravity.NO_GRAVITY || el !is BasicStageElement) return
        el.getBoundsTransformed(boundsBuf)
        val container = Rect(
            params.marginLeft.toInt(), params.marginTop.toInt(),
            (viewPortWidth - params.marginRight).toInt(), (viewPortHeight - params.marginBottom).toInt()
        )
        val out = Rect()
        // Gravity.apply places a box of the element's truncated size inside container. Example: a
        // viewport 1080 wide with no margins, bounds 200 wide at left 0, and CENTER_HORIZONTAL
        // give out.left 440, so the element moves 440 to the right.
        Gravity.apply(params.gravity, boundsBuf.width().toInt(), boundsBuf.height().toInt(), container, out)
        el.translate(out.left - boundsBuf.left, out.top - boundsBuf.top)
    }

    fun removeElement(el: StageElement) {
        elements.remove(el)
        if (target == el) target = null
        elementsChanged()
    }

    /**
     * Puts a copy of el just above it, moved a little aside, and selects the copy.
     */
    fun duplicateElement(el: StageElement) {
        // Only labels, stickers and GIF stickers can be copied; for any other element nothing
        // changes.
        val copy: BasicStageElement = when (el) {
            is StageLabel -> el.copy()
            is StageSticker -> el.copy()
            is GifStickerMovie -> el.copy()
            else -> return
        }
        copy.translate(DUPLICATE_OFFSET, DUPLICATE_OFFSET)
        copy.refreshDrawingCallback = { refresh() }
        // Index + 1 puts the copy right above el. If el is not on the stage, indexOf gives -1 and
        // the copy goes to index 0, below everything.
        elements.add(elements.indexOf(el) + 1, copy)
        elementsChanged()
        target = copy
    }

    fun targetLayerUp() = moveTarget(1)

    fun targetLayerDown() = moveTarget(-1)

    private fun moveTarget(step: Int) {
        val t = target ?: return
        val i = elements.indexOf(t)
        val j = i + step
        // Up moves toward the end of the list, which is drawn later. Both elements must allow
        // layer changes, so nothing swaps with the background. Example: with [background, A, B]
        // and A as target, up gives [background, B, A], while down would hit the background and is
        // refused.
        if (i < 0 || j !in elements.indices || !t.supportLayerChange() || !elements[j].supportLayerChange()) return
        elements[i] = elements[j]
        elements[j] = t
        elementsChanged()
    }

    fun labels(): MutableList<StageLabel> = elements.filterIsInstance<StageLabel>().toMutableList()

    /**
     * Moves el so that it is centred on the viewport.
     */
    fun centrate(el: StageElement) {
        if (el !is BasicStageElement) return
        el.getBoundsTransformed(boundsBuf)
        el.translate(viewPortWidth / 2f - boundsBuf.centerX(), viewPortHeight / 2f - boundsBuf.centerY())
    }

    /**
     * The bounds of el on the stage as fractions (0..1) of the viewport.
     */
    fun getElementBounds(el: StageElement): RectF {
        val r = RectF()
        if (el is BasicStageElement) el.getBoundsTransformed(r)
        // Example: bounds 270..810 on a viewport 1080 wide give left 0.25 and right 0.75. Element
        // types other than BasicStageElement give an empty rect of zeros.
        return RectF(r.left / viewPortWidth, r.top / viewPortHeight, r.right / viewPortWidth, r.bottom / viewPortHeight)
    }

    /**
     * Whether the stage changes over time (animated or timed elements), so it exports as video.
     */
    fun hasDynamicContent(): Boolean =
        elements.any { it is GifStickerMovie || (it as? BasicStageElement)?.timeRange != null }

    /**
     * The longest length in ms of the dynamic elements (a GIF's loop, a timed element's range).
     */
    val longestDynamicElementDuration: Int
        get() = elements.maxOfOrNull {
            when {
                it is GifStickerMovie -> it.duration
                // A timed element counts the last minus the first of its range, e.g. 1000..4000
                // gives 3000; an empty stage gives 0 through the elvis.
                it is BasicStageElement && it.timeRange != null -> (it.timeRange!!.last - it.timeRange!!.first).toInt()
                else -> 0
            }
        } ?: 0

    /**
     * The top element under the stage point, if any.
     */
    fun findElementAt(x: Float, y: Float): StageElement? =
        elements.lastOrNull { it.supportUserInteraction() && !it.hidden && it.contains(x, y, 0f) }

    fun resetTarget() {
        target = null
    }

    fun resetHelpers() {
        frame.resetHelpers()
    }

    fun draw(canvas: Canvas, time: Long) {
        // List order: later elements paint over earlier ones, so the background at index 0 stays
        // at the back.
        elements.forEach { it.draw(canvas, time) }
    }

    companion object {
        const val DUPLICATE_OFFSET = 40f
        const val BLUR_SCALE = 16
    }
}
