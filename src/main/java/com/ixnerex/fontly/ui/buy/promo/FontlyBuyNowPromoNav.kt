/*
 * Registers the promo buy-now screen as a navigation destination and renders it as a paywall whose
 * products come from the billing view model. The screen collects that model's promo paywall state
 * and passes it, with fixed styling, to BuyNowPromo. A product tap goes to model.purchase with the
 * current Activity, and a result carrying a purchase triggers onPurchased.
 */
package com.ixnerex.fontly.ui.buy.promo

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.oneproduct.layout.BuyNowPromo
import com.garlero.apphudbuy.oneproduct.layout.PromoBuyNowUIData
import com.ixnerex.commonandroid.utils.LocalActivity
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.navigation.RootScreen

fun NavGraphBuilder.addPromoBuyNowNavigation(onClose: () -> Unit) {
    composable(
        route = RootScreen.PromoBuyNow.route,
    ) {
        // Both callbacks receive onClose, so a completed purchase leaves the screen just as
        // closing does.
        FontlyBuyNowPromo(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            onPurchased = onClose,
            onClose = onClose
        )
    }
}

@Composable
fun FontlyBuyNowPromo(
    modifier: Modifier = Modifier,
    onPurchased: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    // The purchase call needs an Activity, and this cast throws if the local value is anything
    // else.
    val activity = LocalActivity.current as Activity
    val model = billingVm()
    // The delegated state recomposes the paywall whenever the model emits new products.
    val paywall by model.subsForPromoPaywall.collectAsState()


    // The stops below keep the first color from 0 to 0.15, blend until 0.45, then keep the second
    // color to the end.
    val gradient = listOf(
        Color(0x0F172F),
        Color(0xFF0F172F)
    )

    BuyNowPromo(
        modifier = modifier,
        data = paywall,
        onMakePurchase = { product, offer ->
            model.purchase(
                activity = activity,
                apphudProduct = product,
                offerIdToken = offer,
                block = {
                    if (it.purchase != null) {
                        // A result whose purchase is null leaves the screen open.
                        onPurchased()
                    }
                })
        },
        onClose = onClose,
        uiData = PromoBuyNowUIData(
            gradientColors = arrayOf(
                0f to gradient.first(),
                0.15f to gradient.first(),
                0.45f to gradient.last(),
                1f to gradient.last(),
            ),
            boxMaxHeightFraction = 0.5f,
            imgContentScale = ContentScale.FillWidth,
            bonusItems = arrayOf(
                R.string.buy_now_feature_scary,
                R.string.buy_now_feature_cute,
                R.string.buy_now_feature_aesthetic,
                R.string.buy_now_feature_graffity,
            ),
        )
    )
}
