/*
 * Wraps a millisecond flow so collectors receive each value in seconds through SecondsCollector,
 * so 1500 becomes 1.5.
 */
package com.ixnerex.fontly.ui.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondsFlow(private val upstream: Flow<Long>) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(SecondsCollector(collector))
    }
}
