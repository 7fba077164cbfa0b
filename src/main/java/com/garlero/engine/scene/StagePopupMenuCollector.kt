/*
 * Turns a stream of selected stage elements into the popup menu's position and visibility state.
 * For a BasicStageElement, its transformed bounds are widened and stored as fractions of the
 * viewport, and a matrix-change listener repeats this whenever the element changes. Any other
 * value, including null, hides the menu.
 */
package com.garlero.engine.scene

import android.graphics.RectF
import com.garlero.engine.geometry.outSet
import kotlinx.coroutines.flow.FlowCollector

private class StagePopupMenuCollector<T>(
    private val bufRect: RectF,
    private val state: StagePopupMenuState,
    private val stage: Stage,
) : FlowCollector<StageElement?> {
    override suspend fun emit(value: StageElement?) {
        if (value is BasicStageElement) {
            value.getBoundsTransformed(bufRect)
            bufRect.outSet(20f)
            // Bounds are stored relative to the viewport size
            state.elementBounds.value = RectF(
                bufRect.left / stage.viewPortWidth,
                bufRect.top / stage.viewPortHeight,
                bufRect.right / stage.viewPortWidth,
                bufRect.bottom / stage.viewPortHeight,
            )
            state.isVisible.value = true
            // The listener replaces any earlier listener on this element. Unlike the first emit,
            // which always shows the menu, it also recomputes visibility from the element's mode.
            value.matrixChangedListener = {
                // Hidden while the element is in input mode
                state.isVisible.value = value.getMode() != StageElement.Mode.INPUT
                value.getBoundsTransformed(bufRect)
                bufRect.outSet(20f)
                state.elementBounds.value = RectF(
                    bufRect.left / stage.viewPortWidth,
                    bufRect.top / stage.viewPortHeight,
                    bufRect.right / stage.viewPortWidth,
                    bufRect.bottom / stage.viewPortHeight,
                )
            }
        } else {
            // Non-basic or null elements only hide the menu; elementBounds keeps its last value.
            state.isVisible.value = false
        }
    }
}
