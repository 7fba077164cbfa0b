package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.core.entity.FontEntity

import kotlinx.coroutines.flow.FlowCollector

// Emits the first font of each list, or null for an empty list
private class FirstFontCollector(
    private val collector: FlowCollector<FontEntity?>,
) : FlowCollector<List<FontEntity>> {
    override suspend fun emit(value: List<FontEntity>) {
        // An empty list emits null rather than being skipped, so downstream always gets a value.
        collector.emit(value.firstOrNull())
    }
}
