/*
 * Click handler that asks the view model to save the sticker and reports the outcome in a
 * snackbar. Each click builds a fresh SnackbarResultHandler and passes it as onSaved, so the
 * Boolean the view model reports picks the OK or not-OK message.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SaveStickerAction(
    private val vm: MainEditorVM,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val messageOK: String,
    private val messageNotOK: String,
) : () -> Unit {
    override fun invoke() {
        vm.saveSticker(
            onSaved = SnackbarResultHandler(
                scope = scope,
                snackbarHostState = snackbarHostState,
                messageOK = messageOK,
                messageNotOK = messageNotOK,
            )
        )
    }
}
