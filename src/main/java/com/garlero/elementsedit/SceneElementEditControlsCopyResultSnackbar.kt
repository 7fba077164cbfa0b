/*
 * Picks one of the two stored messages from the copy outcome and shows it in a snackbar; the
 * caller invokes the instance as a suspend function with the success flag.
 */
package com.garlero.elementsedit

import androidx.compose.material.SnackbarHostState

// Shows whether copying succeeded.
internal class SceneElementEditControlsCopyResultSnackbar(
    private val snackbarHostState: SnackbarHostState,
    private val messageCopiedOK: String,
    private val messageCopiedNotOK: String,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(ok: Boolean) {
        // showSnackbar suspends until the snackbar is dismissed or acted on, so the calling
        // coroutine waits here.
        snackbarHostState.showSnackbar(if (ok) messageCopiedOK else messageCopiedNotOK)
    }
}
