package com.garlero.buyui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.resources.R

/**
 * Fonts, sizes, colours and selection icons of a buy-now screen. A null backgroundColor leaves the
 * screen's own background.
 */
data class BuyNowAttributes(
    val fontFamily: FontFamily = FontFamily.Default,
    val textColor: Color = Color.White,
    val titleFontWeight: FontWeight = FontWeight.Bold,
    val bodyFontWeight: FontWeight = FontWeight.Normal,
    val labelFontWeight: FontWeight = FontWeight.Normal,
    val titleSize: TextUnit = 16.sp,
    val labelSize: TextUnit = 12.sp,
    val buttonHeight: Dp = 50.dp,
    val isDarkTheme: Boolean = false,
    val accentColor: Color = Color.Black,
    val backgroundColor: Color? = null,
    val selectedColor: Color = Color.Black,
    val selectedTextColor: Color = Color.White,
    @DrawableRes val selectedIcon: Int = R.drawable.ic_buy_now_selected,
    val selectedIconTint: Color = Color.White,
    val unselectedColor: Color = Color.Transparent,
    val unselectedTextColor: Color = Color.White,
    @DrawableRes val unselectedIcon: Int = R.drawable.ic_buy_now_not_selected,
    val unselectedIconTint: Color = Color.White,
    val overlayColor: Color = Color.Transparent,
    val borderColor: Color = Color.White,
    val separatorColor: Color = Color.White,
)
