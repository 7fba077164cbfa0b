/*
 * Maps each video Uri to its duration from the view model, emitting 0 when the Uri is null.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri

import kotlinx.coroutines.flow.FlowCollector

internal class VideoDurationCollector(
    private val collector: FlowCollector<Long>, private val vm: FontlyEditorVM
) : FlowCollector<Uri?> {
    override suspend fun emit(value: Uri?) {
        collector.emit(value?.let { vm.getVideoDuration(it, vm.app) } ?: 0L)
    }
}
