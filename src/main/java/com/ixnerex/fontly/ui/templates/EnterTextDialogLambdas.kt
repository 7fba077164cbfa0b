/*
 * Holds composable slot lambdas for a text-entry dialog: a spinner and two icons. Each has a
 * RowScope receiver, so it can only be invoked inside a Row-based slot.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The 32 dp size and white color are fixed and do not follow the theme.
 */
internal val enterTextDialogProgress: @Composable RowScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(32.dp),
        color = Color.White
    )
}

/**
 * Both icons draw app-module drawables at their intrinsic size, since no modifier is passed.
 */
internal val enterTextDialogPasteIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = com.ixnerex.fontly.R.drawable.ic_paste),
        contentDescription = "icon paste"
    )
}

internal val enterTextDialogNextIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = com.ixnerex.fontly.R.drawable.ic_next),
        contentDescription = "icon next"
    )
}
