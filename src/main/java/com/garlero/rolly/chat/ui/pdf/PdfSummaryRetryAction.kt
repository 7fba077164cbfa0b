/*
 * Retry handler that records a retry analytics event, then calls restart on the view model.
 */
package com.garlero.rolly.chat.ui.pdf

import com.garlero.core.analytics.analyticsTracker

internal class PdfSummaryRetryAction(
    private val pdfSummaryVm: PdfSummaryVm,
) : () -> Unit {
    override fun invoke() {
        analyticsTracker.trackEvent("pdf_screen_retry_cl")
        pdfSummaryVm.restart()
    }
}
