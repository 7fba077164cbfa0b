/*
 * A callback with no arguments that does nothing, behaving the same as
 * PdfSummaryContentEmptyAction.
 */
package com.garlero.rolly.chat.ui.pdf

internal object PdfSummaryEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
