/*
 * A deferred action holding a view model and a Uri; invoking it calls setFileUriAndSummarize with
 * that Uri.
 */
package com.garlero.rolly.chat.ui.pdf

import android.net.Uri

internal class PdfSummaryFileSelectedAction(
    private val pdfSummaryVm: PdfSummaryVm,
    private val uri: Uri,
) : () -> Unit {
    override fun invoke() {
        pdfSummaryVm.setFileUriAndSummarize(uri)
    }
}
