/*
 * Records the element passed in, including null, as the current target in state, replacing any
 * earlier value.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

import com.garlero.engine.scene.StageElement

private class TargetSelectionListener(
    private val targetState: MutableState<StageElement?>
) : (StageElement?) -> Unit {
    override fun invoke(element: StageElement?) {
        targetState.value = element
    }
}
