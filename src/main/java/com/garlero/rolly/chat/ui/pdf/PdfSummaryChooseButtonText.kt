/*
 * Renders a localized text label, meant as button content because it extends RowScope.
 */
package com.garlero.rolly.chat.ui.pdf

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.localize.R

@Composable
internal fun RowScope.PdfSummaryChooseButtonText() {
    // The resource lookup goes through the shared localize module's R class, not this module's.
    Text(text = stringResource(R.string.pdf_summary_button_choose_pdf))
}
