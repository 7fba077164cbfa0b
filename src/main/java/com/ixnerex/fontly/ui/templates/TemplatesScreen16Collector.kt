/*
 * Handles each emitted font id by asking FontsVM to download it and recording it as downloaded.
 * Then it calls proceed with the stored lines, but only when the progress indicator is still
 * showing for that same font.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.runtime.MutableState

import com.ixnerex.fontly.FontsVM

import kotlinx.coroutines.flow.FlowCollector

internal class TemplatesScreen16Collector<T>(
    private val fontVM: FontsVM,
    private val proceed: (List<String>, Int) -> Unit,
    private val downloadedFontId: MutableState<Int?>,
    private val showProgress: MutableState<Boolean>,
    private val selectedFontId: MutableState<Int?>,
    private val lines: MutableState<List<String>>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fontVM.downloadFont(value)
        // This is set only after downloadFont returns.
        downloadedFontId.value = value
        // Continue only if the user is still waiting for this very font.
        if (showProgress.value && selectedFontId.value == value) {
            proceed.invoke(lines.value, value)
        }
    }
}
