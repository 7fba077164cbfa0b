package com.garlero.buyui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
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
    val generalTextColor: Color = Color.White,
    val titleFontWeight: FontWeight = FontWeight.Bold,
    val bodyFontWeight: FontWeight = FontWeight.Normal,
    val labelFontWeight: FontWeight = FontWeight.Normal,
    val titleFontSize: TextUnit = 16.sp,
    val subtitleFontSize: TextUnit = 12.sp,
    val buttonHeight: Dp = 50.dp,
    val isDarkTheme: Boolean = false,
    val accentColor: Color = Color.Black,
    val backgroundColor: Color? = null,
    val selectedColor: Color = Color.Black,
    val selectedTextColor: Color = Color.White,
    @DrawableRes val skuSelectedItemIcon: Int = R.drawable.ic_buy_now_selected,
    val selectedIconTint: Color = Color.White,
    val unselectedColor: Color = Color.Transparent,
    val unselectedTextColor: Color = Color.White,
    @DrawableRes val skuNotSelectedItemIcon: Int = R.drawable.ic_buy_now_not_selected,
    val unselectedIconTint: Color = Color.White,
    val overlayColor: Color = Color.Transparent,
    val borderColor: Color = Color.White,
    val separatorColor: Color = Color.White,
    val nameTextFontWeight: FontWeight = FontWeight.Bold,
    val footTextFontWeight: FontWeight = FontWeight.Normal,
    val scaffoldCornerRadius: Dp = 0.dp,
    val showSkuNumberInAccordionText: Boolean = false,
    val buyButtonTextColor: Color = Color.White,
    val alreadyBoughtTextBackGround: Color = Color.Transparent,
    val skuItemTextColor: Color = Color.White,
    val skuItemTextFontWeight: FontWeight = FontWeight.Bold,
    val skuItemSubtitleTextFontWeight: FontWeight = FontWeight.Normal,
    val skuItemRightTextFontWeight: FontWeight = FontWeight.Normal,
    val skuItemCornerRadius: Dp = 16.dp,
    val skuItemSelectedBackGroundColor: Color = Color.Black,
    val skuItemNotSelectedBackGroundColor: Color? = null,
    val skuItemSelectedBorderColor: Color? = null,
    val skuItemNotSelectedBorderColor: Color? = null,
    val skuItemSubtitleSelectedTextColor: Color = Color.White,
    val skuItemSubtitleNotSelectedTextColor: Color = Color.White,
    val skuItemSelectedRightTextBackGroundColor: Color? = null,
    val skuItemNotSelectedRightTextBackGroundColor: Color? = null,
    val skuItemSelectedRightTextTextColor: Color = Color.White,
    val skuItemNotSelectedRightTextTextColor: Color = Color.White,
    val skuItemDiscountBadgeBackGroundColor: Color = Color.Black,
    val skuItemDiscountBadgeTextColor: Color = Color.White,
    val showRightTextForNonSelectedItem: Boolean = true,
    val customModifierForRightText: ((selected: Boolean) -> Modifier)? = null,
    val feedBackBackGroundColor: Color = Color.Transparent,
)

/**
 * The attributes the buy-now screens read; a screen provides its own over the default.
 */
val buyNowTheme = staticCompositionLocalOf { BuyNowAttributes() }
