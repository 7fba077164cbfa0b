/*
 * Holds one reusable composable lambda that draws the default Material close icon, labelled
 * "Close" for accessibility.
 */
package com.ixnerex.fontly.ui.templates.story.category

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val closeIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
}
