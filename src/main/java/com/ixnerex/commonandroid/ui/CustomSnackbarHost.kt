/*
 * Wraps Material SnackbarHost so that every snackbar shown through the given SnackbarHostState
 * gets the same 12 dp rounded shape and side inset.
 */
package com.ixnerex.commonandroid.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the host's current snackbar as a rounded bar, 16 dp in from the screen edges.
 */
@Composable
fun CustomSnackbarHost(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    // The padding is chained after the caller's modifier, so it applies inside whatever size or
    // position the caller sets.
    SnackbarHost(hostState = hostState, modifier = modifier.padding(horizontal = 16.dp)) { data ->
        Snackbar(snackbarData = data, shape = RoundedCornerShape(12.dp))
    }
}
