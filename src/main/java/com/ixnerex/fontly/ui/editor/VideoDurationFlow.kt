/*
 * Wraps a flow of optional video Uris so every collection runs a VideoDurationCollector, which
 * turns each Uri into a Long duration.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VideoDurationFlow(private val upstream: Flow<Uri?>, private val vm: FontlyEditorVM) :
    Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(VideoDurationCollector(collector, vm))
    }
}
