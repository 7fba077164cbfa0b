/*
 * Registers the single-product purchase screen as a navigation destination and fills it with this
 * app's theme, video, texts, benefit icons and feedback list. Callers add it while building the
 * graph and pass in the close and purchase-success callbacks. When the route is shown, the theme
 * provider and a background box wrap OneProductBuyNow. That screen receives both callbacks and a
 * BuyNowUIData that is built inline each time this content recomposes.
 */
package com.ixnerex.fontly.ui.buy.oneproduct

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garlero.apphudbuy.oneproduct.OneProductBuyNow
import com.garlero.apphudbuy.oneproduct.layout.BuyNowUIData
import com.garlero.buyui.buyNowTheme
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.theme.FontlyThemeM3
import com.ixnerex.fontly.ui.theme.fontlyBuyNowTheme
import com.garlero.resources.R as ResR
import com.ixnerex.localize.R as LocalizeR

/**
 * Neither callback is called here; both are only handed on to OneProductBuyNow, with
 * onPurchaseSuccess wrapped in a lambda and onCLose passed as is.
 */
fun NavGraphBuilder.addOneProductBuyNowNavigation(onCLose: () -> Unit ,
                                                  onPurchaseSuccess: () -> Unit,) {
    // The screen appears whenever navigation targets the route string of
    // RootScreen.OneProductBuyNow.
    composable(RootScreen.OneProductBuyNow.route) {
        // The provider sits outside every other wrapper, so any composable below it that reads
        // buyNowTheme, OneProductBuyNow included, gets fontlyBuyNowTheme rather than the local's
        // default value.
        CompositionLocalProvider(
            buyNowTheme provides fontlyBuyNowTheme
        ) {
            FontlyThemeM3 {
                // The background colour is read inside FontlyThemeM3, so it picks up any
                // MaterialTheme colours that wrapper provides.
                Box(Modifier.background(MaterialTheme.colors.background)) {
                    // benefitItems is keyed by drawable id, so two benefits given the same
                    // icon would collapse into one entry. mapOf keeps the listed order when
                    // iterated.
                    OneProductBuyNow(onPurchaseSuccess = {
                                                 onPurchaseSuccess()
                    }, onClose = onCLose, buyNowUIData = BuyNowUIData(
                        headerResId = LocalizeR.string.fontly_app_name,
                        videoResId = R.raw.paywall,
                        downloadsTextResId = LocalizeR.string.buy_now_title_downloads_fontly,
                        reviewsTextResId = LocalizeR.string.buy_now_title_reviews_fontly,
                        videoBgColor = Color(0xFF0F0F21),
                        benefitItems = mapOf(
                            R.drawable.ic_back_for_landing to LocalizeR.string.buy_now_benefit_downloads_reely,
                            R.drawable.ic_cancel to LocalizeR.string.buy_now_benefit_fonts_fontly,
                            ResR.drawable.ic_pencil to LocalizeR.string.buy_now_benefit_caligraphy_fontly,
                            ResR.drawable.ic_rocket to LocalizeR.string.buy_now_benefit_stickers_fontly,
                            ResR.drawable.ic_photo to LocalizeR.string.buy_now_benefit_image_fontly,
                            ResR.drawable.ic_star to LocalizeR.string.buy_now_benefit_rating_fontly
                        ),
                        appLogoResId = R.drawable.ic_launcher_foreground,
                        termsUrl = "https://legal.example/terms",
                        privacyUrl = "https://legal.example/privacy",
                        titleEndPadding = 30.dp,
                        feedBacks = random5feedbacks,
                   ))
                }
            }
        }
    }
}
