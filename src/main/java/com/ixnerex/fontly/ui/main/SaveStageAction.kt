/*
 * Asks the view model to save the stage, then shows one of two snackbar messages chosen by the
 * success flag it reports.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.material.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveStageAction(
    private val vm: MainEditorVM,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val messageOK: String,
    private val messageNotOK: String
) : () -> Unit {
    override fun invoke() {
        vm.saveStage { success ->
            scope.launch {
                snackbarHostState.showSnackbar(if (success) messageOK else messageNotOK)
            }
        }
    }
}
