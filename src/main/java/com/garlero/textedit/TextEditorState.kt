/*
 * Holds editor visibility and the label under edit as Compose state, so composables reading them
 * recompose on change. hide clears only visibility and leaves editLabel set.
 */
package com.garlero.textedit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.garlero.engine.scene.text.StageLabel

class TextEditorState {
    internal val editLabel: MutableState<StageLabel?> = mutableStateOf(null)

    internal val _visibleState: MutableState<Boolean> = mutableStateOf(false)
    val visibleState: State<Boolean> = _visibleState

    internal fun setEditLabel(label: StageLabel?) {
        editLabel.value = label
    }

    fun show(label: StageLabel? = null) {
        // A null label opens the editor without hiding anything.
        label?.hidden = true
        editLabel.value = label
        _visibleState.value = true
    }

    internal fun hide() {
        _visibleState.value = false
    }
}
