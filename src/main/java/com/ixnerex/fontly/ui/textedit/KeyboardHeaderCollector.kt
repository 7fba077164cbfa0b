/*
 * Sets the header state to KEYBOARD on each true value, and false values leave the mode as it is.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class KeyboardHeaderCollector(
    private val headerState: MutableState<HeaderMode>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) headerState.value = HeaderMode.KEYBOARD
    }
}
