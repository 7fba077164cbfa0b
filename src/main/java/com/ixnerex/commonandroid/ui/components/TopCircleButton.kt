/*
 * A Material Button drawn as a circle that holds a single tinted icon.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A round icon button; its size comes from the modifier.
 */
@Composable
fun TopCircleButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    tint: Color = MaterialTheme.colors.onPrimary,
    onClick: () -> Unit
) {
    // Zero content padding leaves the icon centred in the full button area. The shape is a true
    // circle only when the modifier gives equal width and height.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = CircleShape,
        colors = colors,
        contentPadding = PaddingValues(0.dp)
    ) {
        // tint replaces the drawable's own colours. It defaults to onPrimary, which matches the
        // default primary button colours.
        Icon(painterResource(iconRes), contentDescription = null, tint = tint)
    }
}
