package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.FontsVM

import kotlinx.coroutines.flow.FlowCollector

// Maps a typeface path to its font id
internal class FontIdCollector(
    private val collector: FlowCollector<Int?>,
    private val fontVM: FontsVM,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // One id per path, in order; the downstream accepts null results.
        collector.emit(fontVM.getFontIdByPath(value))
    }
}
