/*
 * Lets card layouts be written as nested blocks. Each builder constructs an element, runs the
 * caller's block with that element as receiver, and passes the result to the receiver
 * composition's element.
 */
package com.garlero.engine.scene.composition.templates

import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.composition.FrameCompositionElement
import com.garlero.engine.scene.composition.HorizontalCompositionElement
import com.garlero.engine.scene.composition.StageSpacer
import com.garlero.engine.scene.composition.VerticalCompositionElement

// Builders for the cards: each adds one child to the composition it is called on, the nested
// ones after their block has filled them, so they are added at their full size.

fun CompositionElement.Spacer(width: Float = 0f, height: Float = 0f) {
    // Inside a vertical composition a spacer of width 0 adds only height and never widens it,
    // since width is the widest child.
    element { StageSpacer(width, height) }
}

fun CompositionElement.HorizontalComposition(block: HorizontalCompositionElement.() -> Unit) {
    element { HorizontalCompositionElement().apply(block) }
}

fun CompositionElement.VerticalComposition(
    width: Float = 0f,
    height: Float = 0f,
    backgroundColor: Int? = null,
    block: VerticalCompositionElement.() -> Unit
) {
    // width and height are minimums only, because LinearCompositionElement grows past them to fit
    // the children.
    element { VerticalCompositionElement(width = width, height = height, color = backgroundColor).apply(block) }
}

fun CompositionElement.FrameComposition(
    width: Float,
    height: Float,
    block: FrameCompositionElement.() -> Unit
) {
    // The frame keeps the given size, because unlike the linear ones it is not measured from its
    // children.
    element { FrameCompositionElement(width, height).apply(block) }
}
