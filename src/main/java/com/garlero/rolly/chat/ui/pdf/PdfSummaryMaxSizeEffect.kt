/*
 * Collects maxSizeError in the given scope and, for each value it emits, shows the size error
 * snackbar through PdfSummarySizeErrorSnackbar.
 */
package com.garlero.rolly.chat.ui.pdf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PdfSummaryMaxSizeEffect(
    private val pdfSummaryVm: PdfSummaryVm,
    private val onShowSnackbar: suspend (String, String) -> Unit,
    private val sizeErrorTitle: String,
    private val sizeErrorMessage: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // launchIn returns at once, and collection lasts until scope is cancelled.
        pdfSummaryVm.maxSizeError.onEach(
            PdfSummarySizeErrorSnackbar(onShowSnackbar, sizeErrorTitle, sizeErrorMessage)
        ).launchIn(scope)
    }
}
