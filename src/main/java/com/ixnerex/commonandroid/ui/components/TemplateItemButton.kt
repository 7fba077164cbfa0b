/*
 * A 32 dp circular button with a translucent black backdrop and an untinted icon in its centre.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A small round button laid over a template card, showing the icon in its own colors.
 */
@Composable
fun TemplateItemButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so both the 40% black fill and the ripple stay
    // circular.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Unlike Icon, Image applies no tint, so the drawable keeps its own colours at 20 dp
        // inside the 32 dp circle. A null description leaves it unlabelled for accessibility.
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
    }
}
