/*
 * Shows a predefined task as a rounded card, with its title above its info text, both resolved
 * from string resources and tinted for the primary container. The click handler is optional, and
 * without one the card is a static display.
 */
package com.garlero.rolly.tasks.model

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Card of a predefined task: its title and info. With a null onClick the card is not clickable.
 */
@Composable
fun PredefinedTaskItem(
    item: TaskItemData,
    onClick: (() -> Unit)? = null,
) {
    // Modifier order matters here. clip before background rounds the fill, and clickable after
    // clip keeps the ripple inside the corners. Padding comes last, so the inner 16 dp is inside
    // the clickable area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(item.titleResId),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(item.infoResId),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
