/*
 * Binds one label to the text-edit callback as a no-argument click handler.
 */
package com.ixnerex.fontly.ui.main

import com.garlero.engine.scene.text.StageLabel

internal class TextModifyAction(
    private val onTextModifyClicked: (StageLabel) -> Unit,
    private val label: StageLabel
):  () -> Unit {
    override fun invoke() {
        onTextModifyClicked(label)
    }
}
