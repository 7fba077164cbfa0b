/*
 * A text callback that does nothing with any string it receives.
 */
package com.garlero.rolly.chat.ui.pdf

internal object PdfSummaryTextIgnored : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
