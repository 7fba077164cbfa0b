/*
 * Shows a two-button Material alert with a title and body from the caller; the button labels come
 * from the localize module's strings.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.localize.R

/** Asks before leaving an offer: dismissing keeps the paywall, confirming leaves it. */
@Composable
fun AreYouSureDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    description: String,
    title: String,
) {
    // A tap outside and the cancel button both call onDismiss, so only the confirm button reaches
    // onConfirm. The caller must hide the dialog, since nothing here holds its visibility.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(description) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.buy_now_are_you_sure_reject)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.rename_dialog_btn_cancel)) } },
    )
}
