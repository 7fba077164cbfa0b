/*
 * Draws one task card as a row: a text column that takes whatever width is left, followed by an
 * optional icon button at the end.
 */
package com.garlero.rolly.tasks.model

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Card of a task the user made or found: title and description. The side button shows only when
 * onClickDelete is given.
 */
@Composable
fun UserTaskItem(
    title: String,
    description: String,
    onClick: () -> Unit,
    onClickDelete: (() -> Unit)? = null,
) {
    // Modifier order matters: clip comes before background so the colour fills only the rounded
    // shape, clickable comes after clip so the ripple stays inside the corners, and padding comes
    // last so the whole card, padding included, reacts to taps while the content is inset by 16
    // dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column the width the button leaves over, so long text wraps instead
        // of pushing the button off the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Both texts use onPrimaryContainer so they contrast with the card's primaryContainer
            // background.
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = description,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        if (onClickDelete != null) {
            // The button handles its own tap, so pressing it does not also run the card's onClick.
            IconButton(onClick = onClickDelete) {
                Icon(Icons.Outlined.Edit, contentDescription = "edit")
            }
        }
    }
}
