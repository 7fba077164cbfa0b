/*
 * Saves the label through the view model and reports the outcome to the user in a snackbar.
 */
package com.ixnerex.fontly.ui.main

import android.util.Log

import androidx.compose.material.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveLabelAction(
    private val vm: MainEditorVM,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val messageOK: String,
    private val messageNotOK: String
):  () -> Unit {
    override fun invoke() {
        vm.saveLabel() {
            // showSnackbar suspends, so it runs in the given scope; the callback's Boolean picks
            // the success or failure message.
            scope.launch {
                snackbarHostState.showSnackbar(
                    if (it) messageOK else messageNotOK
                )
            }
            Log.d("bbb", "MainScreen: saved label to gallery")
        }
    }
}
