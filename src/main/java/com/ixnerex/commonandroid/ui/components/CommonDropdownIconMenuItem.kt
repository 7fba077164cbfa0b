/*
 * A Material dropdown row that pairs a drawable resource icon with a text label. Tapping anywhere
 * on the row calls onClick.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A dropdown menu row: icon, 8 dp gap, then label.
 */
@Composable
fun CommonDropdownIconMenuItem(
    label: String,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    DropdownMenuItem(onClick = onClick) {
        // A null contentDescription leaves the icon out of accessibility, while the label beside
        // it still names the row.
        Icon(painter = painterResource(id = icon), contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        // subtitle2 comes from the enclosing MaterialTheme, so the label follows the app's
        // typography.
        Text(text = label, style = MaterialTheme.typography.subtitle2)
    }
}
