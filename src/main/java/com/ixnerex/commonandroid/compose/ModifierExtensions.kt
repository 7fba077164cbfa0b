/*
 * Adds a button-role click handler whose unbounded ripple is tinted with the current content color
 * at 15% alpha.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@Composable
fun Modifier.clickableCustom(
    onClick: () -> Unit,
    enabled: Boolean = true
): Modifier {
    val color = LocalContentColor.current
    // Remembered so the same source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Remembered without keys, so the ripple keeps the color read on first composition.
    val indication = remember {
        ripple(
            bounded = false,
            color = color.copy(alpha = 0.15f)
        )
    }

    // The click behaviour goes after any modifiers the receiver already chains.
    return then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = onClick,
            role = Role.Button
        )
    )
}
