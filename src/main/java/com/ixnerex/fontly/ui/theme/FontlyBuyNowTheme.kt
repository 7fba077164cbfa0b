/*
 * Builds a single BuyNowAttributes value that styles a dark purchase screen, using the
 * robotoFamily font and colors from this package's palette.
 */
package com.ixnerex.fontly.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.buyui.BuyNowAttributes
import com.ixnerex.fontly.R

/**
 * Rose is used for the selected fill, the selected icon tint and the overlay at 20 percent alpha.
 * Unselected items are transparent, and their icons are tinted GeneralDark, the same color as the
 * background.
 */
val fontlyBuyNowTheme = BuyNowAttributes(
    fontFamily = robotoFamily,
    generalTextColor = Color.White,
    titleFontWeight = FontWeight.Bold,
    bodyFontWeight = FontWeight.Normal,
    labelFontWeight = FontWeight.Normal,
    titleFontSize = 16.sp,
    subtitleFontSize = 12.sp,
    buttonHeight = 50.dp,
    isDarkTheme = true,
    accentColor = Yellow,
    backgroundColor = GeneralDark,
    selectedColor = Rose,
    selectedTextColor = Color.White,
    skuSelectedItemIcon = R.drawable.ic_buy_now_selected,
    selectedIconTint = Rose,
    unselectedColor = Color.Transparent,
    unselectedTextColor = Color.White,
    skuNotSelectedItemIcon = R.drawable.ic_buy_now_not_selected,
    unselectedIconTint = GeneralDark,
    overlayColor = Rose.copy(alpha = 0.2f),
    borderColor = Dark2,
    separatorColor = Dark2
)
