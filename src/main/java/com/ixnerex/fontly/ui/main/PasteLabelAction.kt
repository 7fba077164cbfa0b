/*
 * Pastes the current label onto the stage by adding its copy centred with Gravity.CENTER layout
 * parameters.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State

import android.view.Gravity
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel

internal class PasteLabelAction(
    private val labelState: State<StageLabel?>,
    private val stageState: State<Stage>
):  () -> Unit {
    override fun invoke() {
        // Nothing is added when no label is held.
        labelState.value?.let {
            stageState.value.addElement(
                it.copy(), LayoutParams(Gravity.CENTER)
            )
        }
    }
}
