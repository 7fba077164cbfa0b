/*
 * Composable callable that draws CustomSnackbarHost for the snackbar host state given to the
 * constructor.
 */
package com.ixnerex.fontly

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.ixnerex.commonandroid.ui.CustomSnackbarHost

private class SnackbarHostContent(private val snackbarHostState: SnackbarHostState,
    ) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        CustomSnackbarHost(snackbarHostState)
    }
}
