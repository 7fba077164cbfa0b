/*
 * Stores the width-to-height aspect of a new resolution and copies its size into the current
 * stage's viewport.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlero.engine.model.Resolution
import com.garlero.engine.scene.Stage

internal class MainScreenOnResolutionChanged(
    private val aspectState: MutableState<Float>,
    private val stageState: State<Stage>
) : (Resolution) -> Unit {
    override fun invoke(it: Resolution) {
        // Float division, so 1080 by 1920 gives 0.5625; a zero height yields Infinity.
        writeAspect(
            aspectState,
            it.w.toFloat() / it.h
        )
        stageState.value.viewPortWidth = it.w
        stageState.value.viewPortHeight = it.h
    }
}
