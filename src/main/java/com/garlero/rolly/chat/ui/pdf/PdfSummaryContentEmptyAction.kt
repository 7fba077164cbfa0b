/*
 * A shared callback with no arguments that does nothing when invoked.
 */
package com.garlero.rolly.chat.ui.pdf

internal object PdfSummaryContentEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
