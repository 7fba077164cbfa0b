/*
 * Draws a category header as one line of text in the theme's large title style, with the title
 * resolved from titleResId so it follows the app's language.
 */
package com.garlero.rolly.tasks.model

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Title of a category in the tasks list.
 */
@Composable
fun TaskItemHeader(data: TaskItemHeaderData) {
    // Only top padding is set, so the gap opens above the header and the task rows below sit close
    // to it.
    Text(
        modifier = Modifier.padding(top = 8.dp),
        text = stringResource(data.titleResId),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.titleLarge,
        fontWeight = FontWeight.Medium
    )
}
