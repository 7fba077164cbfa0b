/*
 * Shows a snackbar with the download title and an empty message.
 */
package com.garlero.rolly.image.ui

internal suspend fun showDownloadSnackbar(
    snackDownloadTitle: String,
    onShowSnackbar: suspend (String, String) -> Unit
) {
    onShowSnackbar(snackDownloadTitle, "")
}
