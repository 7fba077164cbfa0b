/*
 * Shared composable lambda that draws the black images drawable as an icon, for use in any slot
 * that expects a composable icon.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.ixnerex.fontly.R

internal val mediaIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_images),
        contentDescription = "mediaUrl",
        tint = Color.Black
    )
}
