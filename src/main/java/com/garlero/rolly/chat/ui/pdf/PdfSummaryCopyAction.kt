/*
 * Copies the given text to the clipboard and records a copy analytics event. It then launches a
 * PdfSummaryCopySnackbar in the supplied scope to show the stored title and text.
 */
package com.garlero.rolly.chat.ui.pdf

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.garlero.core.analytics.analyticsTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PdfSummaryCopyAction(
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val onShowSnackbar: suspend (String, String) -> Unit,
    val copyTitle: String,
    val copyText: String,
) : (String) -> Unit {
    override fun invoke(text: String) {
        analyticsTracker.trackEvent("pdf_screen_copy_cl")
        clipboardManager.setText(AnnotatedString(text))
        // The snackbar call suspends but invoke does not, so it is launched in scope rather than
        // called directly.
        scope.launch(block = PdfSummaryCopySnackbar(onShowSnackbar, copyTitle, copyText))
    }
}
