/*
 * Wraps a range flow so each collection collects the upstream and emits every range's span through
 * DurationMillisCollector.
 */
package com.ixnerex.fontly.ui.editor

import kotlin.ranges.LongRange

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DurationMillisFlow(private val upstream: Flow<LongRange>) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(DurationMillisCollector(collector))
    }
}
