package com.ixnerex.commonandroid.ui.components

import androidx.compose.ui.graphics.Color

/**
 * Colors of RoundedTab, provided through LocalRoundedTabAppearance; a null border is drawn
 * transparent.
 */
data class RoundedTabAppearance(
    val tabInactiveColor: Color = Color.DarkGray,
    val tabActiveColor: Color = Color.White,
    val tabContentColor: Color = Color.Black,
    val tabContentInactiveColor: Color = Color.White,
    val tabBorderColor: Color? = null,
    val tabBorderInactiveColor: Color? = null,
)
