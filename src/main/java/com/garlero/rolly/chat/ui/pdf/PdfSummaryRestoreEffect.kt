/*
 * Restores the view model from the thread named by chatId when chatId is not null. When chatId is
 * null, it calls restart instead.
 */
package com.garlero.rolly.chat.ui.pdf

import kotlinx.coroutines.CoroutineScope

internal class PdfSummaryRestoreEffect(
    private val chatId: String?,
    private val pdfSummaryVm: PdfSummaryVm,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (chatId != null) {
            pdfSummaryVm.restoreFromThread(chatId)
        } else {
            pdfSummaryVm.restart()
        }
    }
}
