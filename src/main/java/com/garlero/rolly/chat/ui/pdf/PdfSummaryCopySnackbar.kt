/*
 * Suspending launch block that shows a snackbar with the stored title and text, ignoring the scope
 * it receives.
 */
package com.garlero.rolly.chat.ui.pdf

import kotlinx.coroutines.CoroutineScope

internal class PdfSummaryCopySnackbar(
    private val onShowSnackbar: suspend (String, String) -> Unit,
    val copyTitle: String,
    val copyText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onShowSnackbar(copyTitle, copyText)
    }
}
