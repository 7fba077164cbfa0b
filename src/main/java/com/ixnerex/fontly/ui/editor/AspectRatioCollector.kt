package com.ixnerex.fontly.ui.editor

import com.ixnerex.commonandroid.ui.AspectRationModel

import kotlinx.coroutines.flow.FlowCollector

internal class AspectRatioCollector(private val collector: FlowCollector<Float>) :
    FlowCollector<AspectRationModel> {
    override suspend fun emit(value: AspectRationModel) {
        // Width over height, e.g. 1080x1920 gives 0.5625; a zero height gives Infinity or NaN.
        collector.emit(value.resolution.w.toFloat() / value.resolution.h)
    }
}
