/*
 * Lets a snackbar show a title along with its message. The visuals add the title and default to a
 * short snackbar without an action, while the data class wraps any visuals so they can be drawn
 * without SnackbarHostState.
 */
package com.garlero.rolly.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Snackbar visuals with a title above the message, drawn by SnackBarContent.
 */
data class CustomSnackbarVisuals(
    override val message: String,
    val title: String,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
) : SnackbarVisuals

/**
 * Snackbar data that holds its visuals without a host; dismissing or acting does nothing.
 */
class CustomSnackBarData(
    private val snackbarVisuals: SnackbarVisuals,
) : SnackbarData {
    override val visuals: SnackbarVisuals
        get() = snackbarVisuals

    /**
     * Empty, so a button that calls it neither acts on nor closes the snackbar.
     */
    override fun performAction() {}

    /**
     * Empty as well; how long the snackbar stays is left to whatever shows it.
     */
    override fun dismiss() {}
}
