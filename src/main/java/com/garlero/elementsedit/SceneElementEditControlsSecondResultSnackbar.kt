package com.garlero.elementsedit

import androidx.compose.material.SnackbarHostState

// Shows the message matching the outcome of the operation.
internal class SceneElementEditControlsSecondResultSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val messageOK: String,
    private val messageNotOK: String,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(ok: Boolean) {
        // This call stays suspended until the shown snackbar is dismissed.
        snackbarHostState.showSnackbar(if (ok) messageOK else messageNotOK)
    }
}
