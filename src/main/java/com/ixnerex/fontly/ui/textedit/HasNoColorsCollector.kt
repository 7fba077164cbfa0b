package com.ixnerex.fontly.ui.textedit

import com.ixnerex.fontly.core.entity.FontEntity
import kotlinx.coroutines.flow.FlowCollector

// Maps each FontEntity to whether it has no colors of its own.
internal class HasNoColorsCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * Unchecked cast: a value that is not a FontEntity throws ClassCastException here.
     */
    override suspend fun emit(value: T) { collector.emit(!(value as FontEntity).hasColors) }
}
