/*
 * Maps a category id to FontsVM's font lists, emitted into the given collector.
 */
package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.core.entity.FontEntity

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Switches to the font list of the given category
private class FontsFlatMapLatest(
    private val fontVM: FontsVM,
) : suspend (FlowCollector<List<FontEntity>>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<FontEntity>>, categoryId: Int) {
        // Suspends while collecting that category's flow, forwarding each list unchanged.
        collector.emitAll(
            fontVM.getFonts(categoryId),
        )
    }
}
