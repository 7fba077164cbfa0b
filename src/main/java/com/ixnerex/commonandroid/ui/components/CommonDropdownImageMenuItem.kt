/*
 * A dropdown row that takes any composable as its leading image instead of a drawable resource.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A dropdown menu row like CommonDropdownIconMenuItem, with the caller's own image in place of the
 * icon: image, 8 dp gap, then text.
 */
@Composable
fun CommonDropdownImageMenuItem(
    text: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    DropdownMenuItem(onClick = onClick) {
        // The caller decides the image's size, tint and accessibility description.
        icon()
        Spacer(modifier = Modifier.width(8.dp))
        // Uses the same gap and subtitle2 style as the icon variant, so mixed rows line up in one
        // menu.
        Text(text = text, style = MaterialTheme.typography.subtitle2)
    }
}
