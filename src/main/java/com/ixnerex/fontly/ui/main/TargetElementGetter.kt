/*
 * Returns the target element currently held in state on each call, or null when nothing is
 * targeted.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

import com.garlero.engine.scene.StageElement

private class TargetElementGetter(
    private val targetState: MutableState<StageElement?>
) : () -> StageElement? {
    override fun invoke(): StageElement? = targetState.value
}
