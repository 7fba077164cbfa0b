/*
 * Shows a two-button confirmation dialog for leaving the editor, driven by a Boolean state the
 * caller owns. The dialog is composed only while show.value is true. A tap outside or the back key
 * clears that flag. The save and delete buttons only call the caller's callbacks and do not change
 * show themselves.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixnerex.fontly.R

@Composable
internal fun ExitEditorDialog(
    show: MutableState<Boolean>,
    onDeleteClick: () -> Unit,
    onSaveClick: () -> Unit
) {
    if (show.value) {
        // The lambda is remembered with the MutableState object as its key, so the same dismiss
        // lambda is reused across recompositions and is rebuilt only if a different state holder
        // is passed in.
        val onDismissRequest = remember(show) { { show.value = false } }
        // This Material 3 dialog takes its container and content colours explicitly from the
        // Material 2 theme, so it matches the surface and onSurface colours used elsewhere.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                OutlinedButton(
                    onClick = onSaveClick,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colors.primary
                    )
                ) {
                    Text(text = stringResource(R.string.dialog_exit_editor_save))
                }
            },
            dismissButton = {
                OutlinedButton(
                    onClick = onDeleteClick,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colors.primary
                    )
                ) {
                    // Delete sits in the dismiss slot, so it appears as the secondary action next
                    // to save.
                    Text(text = stringResource(R.string.dialog_exit_editor_delete))
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.dialog_exit_editor_title),
                    style = MaterialTheme.typography.h6,
                )
            },
            text = {
                Text(
                    text = stringResource(R.string.dialog_exit_editor_text),
                    style = MaterialTheme.typography.body1,
                )
            },
            containerColor = MaterialTheme.colors.surface,
            textContentColor = MaterialTheme.colors.onSurface,
            titleContentColor = MaterialTheme.colors.onSurface
        )
    }
}
