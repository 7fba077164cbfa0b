/*
 * Shows a rename dialog with a single-line text field seeded from initialText, a Close button and
 * an OK button. Whether it appears is driven by the caller's showDialog state. Every way out (a
 * dismiss request, Close or OK) sets that flag to false, so the caller shows the dialog again by
 * setting it back to true. Only OK passes the edited text to onConfirm; the other two exits call
 * onDismiss without it.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun RenameDialog(
    showDialog: MutableState<Boolean> = mutableStateOf(true),
    initialText: String = "",
    onDismiss: () -> Unit = {},
    onConfirm: (String) -> Unit = {},
    focusRequester: FocusRequester = FocusRequester(),
) {
    // The value is kept across recompositions. It is keyed on initialText and on whether the
    // dialog is shown, so the field starts from initialText when either changes.
    val title = remember(initialText, showDialog.value) { mutableStateOf(initialText) }
    // Nothing is composed while the flag is false, and the dialog closes only because each exit
    // callback clears it.
    if (showDialog.value) {
        // A dismiss request, such as back or a tap outside, runs the same steps as Close:
        // onDismiss runs first, then the flag is cleared.
        AlertDialog(
            onDismissRequest = {
                onDismiss.invoke()
                showDialog.value = false
            },
            content = {
                Column(
                    modifier = Modifier
                        .clip(shape = MaterialTheme.shapes.medium)
                        .background(color = MaterialTheme.colors.surface)
                        .padding(
                            horizontal = 16.dp,
                            vertical = 24.dp
                        )
                ) {
                    renameDialogTitle()
                    // Edits change only the local title state; the caller sees nothing until OK is
                    // pressed.
                    OutlinedTextField(
                        value = title.value,
                        modifier = Modifier.fillMaxWidth(),
                        onValueChange = {
                            title.value = it
                        },
                        label = {},
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = Color.White,
                            backgroundColor = Color.Transparent
                        ),
                    )
                    // With End arrangement both buttons sit at the right edge, and because Close
                    // is declared first, OK ends up rightmost.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The caller's focusRequester is attached to this button, so calling
                        // requestFocus on it moves focus to Close rather than to the text field.
                        OutlinedButton(
                            onClick = {
                                onDismiss.invoke()
                                showDialog.value = false
                            },
                            modifier = Modifier.focusRequester(focusRequester),
                            border = BorderStroke(0.dp, Color.Transparent),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent
                            ),
                            content = renameDialogCloseLabel,
                        )
                        // The current text is passed as is, even if it is empty or unchanged, and
                        // onConfirm runs before the dialog is hidden.
                        OutlinedButton(
                            onClick = {
                                onConfirm(title.value)
                                showDialog.value = false
                            },
                            border = BorderStroke(0.dp, Color.Transparent),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent
                            ),
                            content = renameDialogOkLabel,
                        )
                    }
                }
            }
        )
    }
}

@Preview
@Composable
fun PreviewRenameDialog() {
    // Relies on the default showDialog of true, so the preview renders the dialog open with the
    // field showing "Current name".
    RenameDialog(
        initialText = "Current name"
    )
}
