package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.Modifier

/**
 * Appends the modifier built by block only when condition is true.
 */
fun Modifier.conditional(condition: Boolean, block: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.block()) else this
