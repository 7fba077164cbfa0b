/*
 * Converts each millisecond Long to seconds as a Double, so 2500 emits 2.5.
 */
package com.ixnerex.fontly.ui.editor

import kotlinx.coroutines.flow.FlowCollector

internal class SecondsCollector(private val collector: FlowCollector<Double>) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        collector.emit(value / 1_000.0)
    }
}
