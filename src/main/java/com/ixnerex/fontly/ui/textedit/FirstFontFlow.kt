/*
 * Wraps a font-list flow so that each collector receives every list's first font, or null when a
 * list is empty.
 */
package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.core.entity.FontEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FirstFontFlow(
    private val source: Flow<List<FontEntity>>,
) : Flow<FontEntity?> {
    override suspend fun collect(collector: FlowCollector<FontEntity?>) {
        source.collect(
            FirstFontCollector(collector),
        )
    }
}
