/*
 * Turns each LongRange into its span, last minus first, so 500..2500 emits 2000.
 */
package com.ixnerex.fontly.ui.editor

import kotlin.ranges.LongRange

import kotlinx.coroutines.flow.FlowCollector

internal class DurationMillisCollector(private val collector: FlowCollector<Long>) :
    FlowCollector<LongRange> {
    override suspend fun emit(value: LongRange) {
        collector.emit(value.last - value.first)
    }
}
