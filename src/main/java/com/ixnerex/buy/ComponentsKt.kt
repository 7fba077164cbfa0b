/*
 * Draws a flat top app bar with a text title and one navigation icon button that calls onClose,
 * using a transparent background and zero elevation so it casts no shadow.
 */
@file:JvmName("ComponentsKt")

package com.ixnerex.buy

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
    icon: ImageVector = Icons.Default.Close,
    onClose: () -> Unit = { },
) {
    TopAppBar(
        title = { Text(text) },
        navigationIcon = {
            IconButton(onClick = onClose) {
                // With the default arguments this shows an empty title and a Close icon whose tap
                // does nothing.
                Icon(imageVector = icon, contentDescription = "close Btn")
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}
