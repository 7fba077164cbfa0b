/*
 * Records a file-selected analytics event, then passes onPremiumFeature an action that summarizes
 * the picked Uri. onPremiumFeature decides whether that action runs.
 */
package com.garlero.rolly.chat.ui.pdf

import android.net.Uri

import com.garlero.core.analytics.analyticsTracker

internal class PdfSummaryFilePicked(
    private val onPremiumFeature: (() -> Unit) -> Unit,
    private val pdfSummaryVm: PdfSummaryVm,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        analyticsTracker.trackEvent("pdf_screen_file_selected_cl")
        onPremiumFeature(PdfSummaryFileSelectedAction(pdfSummaryVm, uri))
    }
}
