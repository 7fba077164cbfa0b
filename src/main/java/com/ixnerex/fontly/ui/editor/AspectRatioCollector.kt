/*
 * Turns a flow of aspect-ratio models into width divided by height.
 */
package com.ixnerex.fontly.ui.editor

import com.ixnerex.commonandroid.ui.AspectRatioModel

import kotlinx.coroutines.flow.FlowCollector

internal class AspectRatioCollector(private val collector: FlowCollector<Float>) :
    FlowCollector<AspectRatioModel> {
    override suspend fun emit(value: AspectRatioModel) {
        // Converting width to Float first keeps the result fractional, so 1920 by 1080 gives about
        // 1.78.
        collector.emit(value.resolution.w.toFloat() / value.resolution.h)
    }
}
