package com.garlero.apphudbuy.shortbuy

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.ixnerex.commonandroid.ui.components.PrivacyTermsUrls

/**
 * What an app shows on its short paywall: a video and/or picture under the gradient stops, the
 * header next to the PRO badge, the downloads text or else the rating text, the bonus lines
 * (string ids), an optional own look of the main button, and the legal links.
 */
class ShortBuyNowUiData(
    val gradientColors: Array<Pair<Float, Color>>,
    val bonusItems: Array<Int>,
    val videoResId: Int? = null,
    val imgResId: Int? = null,
    val headerResId: Int? = null,
    val downloadsTextResId: Int? = null,
    val ratingText: String? = null,
    val mainButtonGradientModifier: Modifier? = null,
    val termsUrls: PrivacyTermsUrls = PrivacyTermsUrls.default,
)
