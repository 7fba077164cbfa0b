/*
 * Supplies default BuyNowAttributes and AdsViewAttributes through composition locals, and defines
 * two shared colours.
 */
package com.ixnerex.buy

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val BuyNowTheme = staticCompositionLocalOf { BuyNowAttributes() }

val blackTransparent90 = Color.Black.copy(alpha = 0.9f)
val yellow = Color(0xFFFFEC40)
val adsViewTheme = staticCompositionLocalOf { AdsViewAttributes() }
