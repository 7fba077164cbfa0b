/*
 * Wraps a typeface-path flow so each collector receives, for every path, the id
 * FontsVM.getFontIdByPath looks up, via FontIdCollector.
 */
package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.FontsVM

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FontIdFlow(
    private val source: Flow<String>,
    private val fontVM: FontsVM,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(
            FontIdCollector(collector, fontVM),
        )
    }
}
