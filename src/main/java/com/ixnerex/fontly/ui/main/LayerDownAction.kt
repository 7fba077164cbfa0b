/*
 * Click handler that calls targetLayerDown on the stage that the state holds at click time.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State
import com.garlero.engine.scene.Stage

class LayerDownAction(
    private val stage: State<Stage>,
) : () -> Unit {
    override fun invoke() {
        stage.value.targetLayerDown()
    }
}
