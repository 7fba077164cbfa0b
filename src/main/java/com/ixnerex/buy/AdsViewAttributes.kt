package com.ixnerex.buy

import androidx.compose.ui.graphics.Color

/**
 * Ad view colours; defaults give white buttons (white border) with black text.
 */
data class AdsViewAttributes(
	val buttonBackGroundColor:Color=Color.White,
	val buttonTextColor:Color=Color.Black,
	val buttonBorderColor:Color=Color.White,
	val reviewStarsColor:Color=yellow
)
