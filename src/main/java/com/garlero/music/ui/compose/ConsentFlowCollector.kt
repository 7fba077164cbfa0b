/*
 * Collects Booleans and sets the dialog state to true on a true value; false values never reset
 * it.
 */
package com.garlero.music.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ConsentFlowCollector<T>(private val showConsentDialogState: MutableState<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            showConsentDialogState.value = true
        }
    }
}
