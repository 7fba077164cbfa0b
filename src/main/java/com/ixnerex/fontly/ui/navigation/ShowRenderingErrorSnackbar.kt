/*
 * Suspends while showing the given message in the snackbar host, until it is dismissed.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.material.SnackbarHostState

suspend fun showRenderingErrorSnackbar(
    snackbarHostState: SnackbarHostState,
    renderingErrorMessage: String
) {
    snackbarHostState.showSnackbar(renderingErrorMessage)
}
