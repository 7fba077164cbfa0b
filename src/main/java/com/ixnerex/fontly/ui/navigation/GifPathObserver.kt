package com.ixnerex.fontly.ui.navigation

import androidx.navigation.NavBackStackEntry

import com.ixnerex.fontly.ui.editor.FontlyEditorVM

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun gifPathObserver(entry: NavBackStackEntry, mainEditorVm: FontlyEditorVM, scope: CoroutineScope) {
    // Emits null until "gifPath" is set; StateFlow skips an equal repeat, and a handled path is
    // cleared, so the same path is added once even when the observer starts again.
    entry.savedStateHandle.getStateFlow<String?>("gifPath", null)
        .onEach {
            gifPathCollector(mainEditorVm, it)
            if (it != null) entry.savedStateHandle["gifPath"] = null
        }
        .launchIn(scope)
}
