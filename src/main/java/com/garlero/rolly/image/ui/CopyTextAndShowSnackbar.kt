/*
 * Puts the text on the clipboard as an AnnotatedString, then shows a snackbar with the given copy
 * title and message.
 */
package com.garlero.rolly.image.ui

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal suspend fun copyTextAndShowSnackbar(
    clipboardManager: ClipboardManager,
    text: String,
    onShowSnackbar: suspend (String, String) -> Unit,
    snackCopyTitle: String,
    snackCopyMessage: String
) {
    clipboardManager.setText(AnnotatedString(text))
    // Runs after the clipboard write, so the snackbar confirms a copy that has already happened.
    onShowSnackbar(snackCopyTitle, snackCopyMessage)
}
