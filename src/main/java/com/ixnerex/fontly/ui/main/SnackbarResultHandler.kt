/*
 * Callback that takes a save result and shows the matching snackbar message. Because showSnackbar
 * suspends, each call launches a new coroutine in the given scope to run SnackbarMessageCoroutine,
 * so invoke itself returns without waiting for the snackbar.
 */
package com.ixnerex.fontly.ui.main

import android.util.Log
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarResultHandler(
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val messageOK: String,
    private val messageNotOK: String,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        scope.launch {
            SnackbarMessageCoroutine(
                snackbarHostState = snackbarHostState,
                success = success,
                messageOK = messageOK,
                messageNotOK = messageNotOK,
            ).invoke()
        }
        // This debug line is written on every call, whatever the value of success.
        Log.d("bbb", "MainScreen: saved label to gallery")
    }
}
