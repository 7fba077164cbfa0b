package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import com.ixnerex.commonandroid.ui.components.PrivacyTermsUrls

/**
 * What an app shows on its promo paywall around the offer: a picture or video in the top
 * boxMaxHeightFraction of the screen, the gradient stops over it, the bonus lines (string ids),
 * the legal links, and optional own discount text and button.
 */
class PromoBuyNowUIData(
    val gradientColors: Array<Pair<Float, Color>>,
    val bonusItems: Array<Int>,
    val boxMaxHeightFraction: Float = 1f,
    val videoResId: Int? = null,
    val imgRes: Int? = null,
    val imgContentScale: ContentScale = ContentScale.FillWidth,
    val customDiscountText: (@Composable (String) -> Unit)? = null,
    val customSpecialOfferTextColor: Color? = null,
    val customButton: (@Composable (onClick: () -> Unit, text: String) -> Unit)? = null,
    val termsUrls: PrivacyTermsUrls = PrivacyTermsUrls.default,
)
