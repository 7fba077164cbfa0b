/*
 * Draws a flat top app bar with a title and one navigation icon button that calls onClose. Every
 * parameter has a default, so it can be used with no arguments.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun SimpleTopAppBar(
    text: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onClose: () -> Unit = {}
) {
    // The transparent background and zero elevation let the bar sit over the screen content
    // without its own color or shadow.
    TopAppBar(
        title = {
            Text(text)
        },
        navigationIcon = {
            IconButton(
                onClick = onClose,
            ) {
                Icon(icon, "close Btn")
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}
