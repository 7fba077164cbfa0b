/*
 * A Uri callback that does nothing with any Uri it receives.
 */
package com.garlero.rolly.chat.ui.pdf

import android.net.Uri

internal object PdfSummaryUriIgnored : (Uri) -> Unit {
    override fun invoke(uri: Uri) = Unit
}
