/*
 * Compose-side holder for the doodle editor: the painting, Compose state for brush size, colour,
 * brush kind and undo availability, and hooks into the RenderView. undo and clear do nothing until
 * renderView is set. result gives null until resultGetter is replaced.
 */
package com.garlero.engine.paint.compose

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.garlero.engine.paint.Brush
import com.garlero.engine.paint.Painting
import com.garlero.engine.paint.RenderView
import com.garlero.engine.paint.UndoStore

/**
 * The doodle layer's painting and the brush the controls set for it; the Doodle view showing it
 * hands in renderView and resultGetter.
 */
class DoodleState(val painting: Painting, val inputBitmap: Bitmap?) {

    enum class BrushDescriptor { PEN, MARKER }

    private val _hasUndoState = mutableStateOf(false)
    val hasUndoState: State<Boolean> = _hasUndoState

    /**
     * The store's callback writes into hasUndoState, so the UI recomposes when undo availability
     * changes.
     */
    val undoStore = UndoStore { _hasUndoState.value = it }

    /**
     * An Int here, while RenderView takes its brush size as a Float.
     */
    val brushSizeState: MutableState<Int> = mutableStateOf(20)
    val colorState: MutableState<Int> = mutableStateOf(Color.WHITE)
    val brushDescriptorState: MutableState<BrushDescriptor> = mutableStateOf(BrushDescriptor.PEN)

    var renderView: RenderView? = null
    var resultGetter: () -> Bitmap? = { null }

    /**
     * What was drawn, at the painting's size.
     */
    val result: Bitmap?
        get() = resultGetter()

    fun undo() {
        renderView?.undo()
    }

    fun clear() {
        renderView?.clearAll()
    }

    companion object {
        /**
         * Maps the UI choice to the shared Brush presets.
         */
        fun toBrush(descriptor: BrushDescriptor): Brush = when (descriptor) {
            BrushDescriptor.PEN -> Brush.PEN
            BrushDescriptor.MARKER -> Brush.MARKER
        }
    }
}
