/*
 * Handles each maxSizeError emission, as wired in PdfSummaryMaxSizeEffect. It records a max-size
 * analytics event, then shows the size error snackbar. The Unit argument carries no data.
 */
package com.garlero.rolly.chat.ui.pdf

import com.garlero.core.analytics.analyticsTracker

internal class PdfSummarySizeErrorSnackbar(
    private val onShowSnackbar: suspend (String, String) -> Unit,
    private val sizeErrorTitle: String,
    private val sizeErrorMessage: String,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        analyticsTracker.trackEvent("pdf_screen_max_size_error_sh")
        onShowSnackbar.invoke(sizeErrorTitle, sizeErrorMessage)
    }
}
