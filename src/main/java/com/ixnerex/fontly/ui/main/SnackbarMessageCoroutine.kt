/*
 * Shows one snackbar whose text is messageOK when success is true and messageNotOK otherwise.
 * invoke stays suspended for as long as showSnackbar does.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.material.SnackbarHostState

class SnackbarMessageCoroutine(
    private val snackbarHostState: SnackbarHostState,
    private val success: Boolean,
    private val messageOK: String,
    private val messageNotOK: String,
) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar(if (success) messageOK else messageNotOK)
    }
}
