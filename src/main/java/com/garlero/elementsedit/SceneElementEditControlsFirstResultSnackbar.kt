package com.garlero.elementsedit

import androidx.compose.material.SnackbarHostState

// Shows the message matching the outcome of the operation.
internal class SceneElementEditControlsFirstResultSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val messageOK: String,
    private val messageNotOK: String,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(ok: Boolean) {
        // showSnackbar suspends until the snackbar is dismissed, so this call waits that long.
        snackbarHostState.showSnackbar(if (ok) messageOK else messageNotOK)
    }
}
