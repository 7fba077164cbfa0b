/*
 * Removes one fixed label, the one given at construction, from whatever stage stageState holds
 * when invoked.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State

import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel

internal class RemoveLabelAction(
    private val label: StageLabel,
    private val stageState: State<Stage>
):  () -> Unit {
    override fun invoke() {
        stageState.value.removeElement(label)
    }
}
