package com.ixnerex.fontly.ui.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlero.engine.scene.StageElement
import com.ixnerex.fontly.ui.editor.duration.FontlyElementDurationConfig

/**
 * Shows [FontlyElementDurationConfig] for the selected stage element unless
 * the current result is static.
 */
internal fun fontlyEditorDurationPanel(
    vm: FontlyEditorVM,
    targetState: MutableState<StageElement>,
    isStaticResult: State<Boolean>,
): @Composable () -> Unit = {
    if (!isStaticResult.value) {
        // isStaticResult is read each time the returned lambda composes, so the panel follows
        // later state changes.
        FontlyElementDurationConfig(
            vm,
            targetState,
        )
    }
}
