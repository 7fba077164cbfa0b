/*
 * Flow collector that copies each emitted Boolean into the Compose state, so the latest value
 * wins.
 */
package com.ixnerex.fontly.ui.textedit

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

private class ColorFontCollector(
    private val isColorFontState: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        isColorFontState.value = value
    }
}
