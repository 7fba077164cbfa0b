/*
 * Shows the limit-reached error snackbar, reading its localized title and text from the context's
 * string resources each time it is called.
 */
package com.garlero.rolly.image.ui

import android.content.Context

import com.ixnerex.localize.R

internal suspend fun showLimitReachedSnackbar(
    context: Context,
    onShowSnackbar: suspend (String, String) -> Unit
) {
    onShowSnackbar(
        context.getString(R.string.rolly_limit_reached_error_title),
        context.getString(R.string.rolly_limit_reached_error_text)
    )
}
