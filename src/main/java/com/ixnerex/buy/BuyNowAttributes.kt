/*
 * Holds the colors, fonts, text sizes and icon resources used for styling as one immutable data
 * class. Every field has a default, so callers set only the values they want to change, for
 * example with named arguments or copy().
 */
package com.ixnerex.buy

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

data class BuyNowAttributes(
    val generalTextColor: Color = Color.White,
    val titleFontFamily: FontFamily = FontFamily.Default,
    val backgroundColor: Color? = null,
    val termTextColor: Color = Color.White,
    val skuItemTextColor: Color = Color.White,
    val skuItemTextFontWeight: FontWeight = FontWeight.Bold,
    val subtitleFontSize: TextUnit = 20.sp,
    val subtitleFontWeight: FontWeight = FontWeight.Bold,
    val skuItemDiscountBadgeBackGroundColor: Color =  Color.Black,
    val skuItemDiscountBadgeTextColor: Color =  Color.White,
    val skuItemSelectedBackGroundColor: Color =  Color.Black,
    val skuItemSelectedBorderColor: Color? =  null,
    val skuItemSubtitleSelectedTextColor: Color =  Color.White,
    val skuSelectedItemIcon: Int = R.drawable.ic_close,
    val skuItemSelectedRightTextBackGroundColor: Color? =  null,
    val skuItemNotSelectedBackGroundColor: Color? =  null,
    val skuItemNotSelectedBorderColor: Color? =  null,
    val skuNotSelectedItemIcon: Int = R.drawable.ic_close,
    val skuItemNotSelectedRightTextBackGroundColor: Color? =  null,

)
