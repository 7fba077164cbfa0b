/*
 * Hands each emitted image Uri straight to onExternalImage, unchanged.
 */
package com.ixnerex.fontly.ui.templates

import android.net.Uri

import kotlinx.coroutines.flow.FlowCollector

internal class TemplatesScreen15Collector<T>(
    private val onExternalImage: (Uri) -> Unit
) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) {
        onExternalImage(value)
    }
}
