/*
 * Small composables for the projects grid: a create tile and a rename dialog. The tile wraps
 * visibleItemsInfo in rememberUpdatedState, so ProjectsGridCreateCard receives one State object
 * whose value follows each new list. The dialog keeps the edited name locally until confirm.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource

/** The grid's trailing "create" tile, as tall as the first visible project. */
@Composable
internal fun LazyGridItemScope.CreateItemContent(visibleItemsInfo: List<LazyGridItemInfo>, onCreate: () -> Unit) {
    val visibleItems = rememberUpdatedState(visibleItemsInfo)
    // ProjectsGridCreateCard returns a composable that takes the item scope, and it is invoked
    // here with this grid item scope.
    ProjectsGridCreateCard(visibleItems, onCreate)(this)
}

/** Asks for a project's new name, starting from [defValue]. */
@Composable
internal fun RenameDialog(defValue: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Not keyed on defValue, so a new default while the dialog is shown does not reset the field.
    // Confirm passes the text as typed, even when empty.
    val name = remember { mutableStateOf(defValue) }
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(value = name.value, onValueChange = { name.value = it }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onConfirm(name.value) }) { Text(stringResource(android.R.string.ok)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}
