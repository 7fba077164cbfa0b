/*
 * Shows a dropdown menu of three image actions, each an icon with a French label: copy, pick
 * another, and download. Each click is passed to a caller callback. The caller owns visibility
 * through expanded and onDismissRequest.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

@Composable
fun ImageActionDropDownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(50.dp, -50.dp),
    onImageSelected: () -> Unit = {},
    onImageCopied: () -> Unit = {},
    onImageDownloaded: () -> Unit = {},
) {
    // The default offset moves the menu 50dp right of and 50dp above its anchor position.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset
    ) {
        // An item click calls only its own callback and never onDismissRequest, so the callback
        // must reset expanded if the menu should close after the action.
        DropdownMenuItem(
            onClick = { onImageCopied() },
            content = {
                Row {
                    // A null contentDescription marks the icon as decorative, so the text label
                    // beside it carries the meaning for accessibility.
                    Icon(imageVector = Icons.Default.ContentCopy, contentDescription = null)
                    // A fixed 5dp gap separates icon and label, and the other two items repeat it.
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(text = "Copier l'image")
                }
            }
        )
        DropdownMenuItem(
            onClick = { onImageSelected() },
            content = {
                Row {
                    Icon(imageVector = Icons.Default.Image, contentDescription = null)
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(text = "Selectionner une autre image")
                }
            }
        )
        DropdownMenuItem(
            onClick = { onImageDownloaded() },
            content = {
                Row {
                    Icon(imageVector = Icons.Default.Download, contentDescription = null)
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(text = "Télécharger l'image")
                }
            }
        )
    }
}
