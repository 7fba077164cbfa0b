/*
 * Provides top-bar action icons as RowScope slots, taking drawables from two different resource
 * modules.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal val templatesBurgerIcon: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = com.ixnerex.fontly.R.drawable.ic_burger),
        contentDescription = "btn burger",
    )
}
/**
 * Tinted with the theme's primary color, whereas the burger icon keeps Icon's default tint from
 * the current content color.
 */
internal val templatesPremiumIcon: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = com.garlero.resources.R.drawable.ic_drawer_premium),
        contentDescription = "btn recent projects",
        tint = MaterialTheme.colors.primary
    )
}
