package com.garlero.colorlist

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlero.resources.R

/**
 * Sizes, corners and the selection mark of the colour list items.
 */
data class ColorsListAppearance(
    val itemWidth: Dp = 40.dp,
    val itemHeight: Dp = 40.dp,
    val cornerRadius: Dp = 10.dp,
    val itemBorderColor: Color = Color.White,
    @DrawableRes val iconSelectedResId: Int = R.drawable.ic_check,
    @DrawableRes val checkIconResId: Int = R.drawable.ic_check,
    val checkIconTint: Color = Color.White,
)
