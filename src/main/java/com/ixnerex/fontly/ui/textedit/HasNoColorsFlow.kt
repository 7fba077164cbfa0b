/*
 * Turns a FontEntity stream into Booleans, true for each font without colors, with each value
 * mapped by HasNoColorsCollector.
 */
package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.core.entity.FontEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasNoColorsFlow(
    private val source: Flow<FontEntity>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasNoColorsCollector(collector))
    }
}
