package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State

import com.garlero.engine.scene.Stage

internal class LayerDownAction(
    private val stageState: State<Stage>
):  () -> Unit {
    /**
     * Reads the stage when clicked and moves its target element one layer down.
     */
    override fun invoke() {
        stageState.value.targetLayerDown()
    }
}
