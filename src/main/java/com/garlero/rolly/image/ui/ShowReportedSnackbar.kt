/*
 * Shows a snackbar with the localized reported title and the caller's reason as its message.
 */
package com.garlero.rolly.image.ui

import android.content.Context

import com.ixnerex.localize.R

internal suspend fun showReportedSnackbar(
    context: Context,
    onShowSnackbar: suspend (String, String) -> Unit,
    reason: String
) {
    onShowSnackbar(context.getString(R.string.reported), reason)
}
