/*
 * Data-binding adapters that connect a StageView to layout attributes. "stage" swaps in a non-null
 * stage and schedules a redraw, and "disabled" copies a non-null flag. "target" is two-way: the
 * inverse getter reads stage.target, and the listener adapter reports each target change back to
 * binding.
 */
package com.garlero.engine.scene

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener

@BindingAdapter("stage")
fun font(v: StageView, s: Stage?) {
    if (s != null) {
        v.stage = s
        v.postInvalidateOnAnimation()
    }
}

@BindingAdapter("disabled")
fun setcolor(stage: StageView, v: Boolean?) {
    if (v != null) {
        stage.disabled = v
    }
}

@BindingAdapter("target")
fun settarget(stage: StageView, element: StageElement?) {
    // Only a null target does anything here: it clears the view's target and redraws, while a
    // non-null value is left for the view to set itself.
    if (element == null) {
        stage.resetTarget()
        stage.postInvalidateOnAnimation()
    }
}

@InverseBindingAdapter(attribute = "target")
fun target(stage: StageView): StageElement? {
    return stage.stage.target
}

@BindingAdapter("targetAttrChanged")
fun target(stage: StageView, l: InverseBindingListener) {
    stage.setTargetChanged { l.onChange() }
}
