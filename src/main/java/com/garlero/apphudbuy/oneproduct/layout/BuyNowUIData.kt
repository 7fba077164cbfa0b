/*
 * Bundles per-app paywall customisation into one value with a default for every field, so an app
 * overrides only what differs. The default texts come from the localize module, the logo is the
 * crown drawable, and the links are the common components' URLs.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garlero.apphudbuy.oneproduct.AppFeedback
import com.ixnerex.commonandroid.ui.components.URL_HELP_CENTER
import com.ixnerex.commonandroid.ui.components.URL_PRIVACY
import com.ixnerex.commonandroid.ui.components.URL_TERMS
import com.ixnerex.localize.R

/**
 * What an app shows on its one-product paywall: the header and title texts, the video over its
 * background colour, the benefits (icon id to text id), the rating and review texts and reviews,
 * the trial timeline icons, the logo with its text, and the legal and help links.
 */
class BuyNowUIData(
    val headerResId: Int = R.string.buy_now_header,
    val titleResId: Int = R.string.buy_now_title,
    val videoResId: Int? = null,
    val videoBgColor: Color = Color.Black,
    val benefitItems: Map<Int, Int> = emptyMap(),
    val downloadsTextResId: Int = R.string.buy_now_title_downloads_fontly,
    val reviewsTextResId: Int = R.string.buy_now_title_reviews_fontly,
    val feedBacks: List<AppFeedback> = emptyList(),
    val trialTimelineIconsIds: List<Int> = emptyList(),
    val appLogoResId: Int = com.garlero.apphudbuy.R.drawable.ic_crown,
    val bottomTextResId: Int = R.string.buy_now_subheader,
    val titleEndPadding: Dp = 0.dp,
    val buttonBottomPadding: Dp = 0.dp,
    val mainButtonGradientModifier: Modifier? = null,
    val termsUrl: String = URL_TERMS,
    val privacyUrl: String = URL_PRIVACY,
    val helpUrl: String = URL_HELP_CENTER,
)

/**
 * One shared instance that keeps every default: benefitItems, feedBacks and trialTimelineIconsIds
 * are empty, and videoResId is null.
 */
val defaultBuyNowUIData = BuyNowUIData()
