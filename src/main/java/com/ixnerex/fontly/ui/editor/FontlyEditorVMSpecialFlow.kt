/*
 * Wraps a Float flow so that each collection passes its values through
 * FontlyEditorVMSpecialCollector around the downstream collector.
 */
package com.ixnerex.fontly.ui.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FontlyEditorVMSpecialFlow(private val upstream: Flow<Float>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(FontlyEditorVMSpecialCollector(collector))
    }
}
