/*
 * Shows a snackbar reporting whether a Uri was produced.
 */
package com.ixnerex.fontly.ui.navigation

import android.net.Uri
import androidx.compose.material.SnackbarHostState

suspend fun showMessageSnackbar(
    snackbarHostState: SnackbarHostState,
    uri: Uri?,
    messageOk: String,
    messageNotOk: String
) {
    // A null Uri picks messageNotOk, and any non-null Uri picks messageOk.
    val message = if (uri != null)
        messageOk
    else
        messageNotOk

    snackbarHostState.showSnackbar(message)
}
