/*
 * Forwards a modify click to the text callback only when the element is a StageLabel; every other
 * element type is ignored.
 */
package com.ixnerex.fontly.ui.main

import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.text.StageLabel

internal class TextModifyClickFilter(
    private val onTextModifyClicked: (StageLabel) -> Unit
) : (StageElement) -> Unit {
    override fun invoke(it: StageElement) {
        if (it is StageLabel) {
            onTextModifyClicked(it)
        }
    }
}
