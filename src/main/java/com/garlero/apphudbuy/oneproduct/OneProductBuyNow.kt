/*
 * Shows a one-product purchase screen and connects its close and purchase actions to the billing
 * view model. The paywall data is observed as state, so the layout recomposes when the model's
 * post-onboarding paywall changes, and purchases run against the current activity.
 */
package com.garlero.apphudbuy.oneproduct

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.oneproduct.layout.BuyNowUIData
import com.garlero.apphudbuy.oneproduct.layout.OneProductBuyNowLayout
import com.ixnerex.commonandroid.ui.UnscaledFontContainer
import com.ixnerex.commonandroid.utils.LocalActivity

@Composable
fun OneProductBuyNow(
    onPurchaseSuccess: () -> Unit = {},
    onClose: () -> Unit = {},
    buyNowUIData: BuyNowUIData,
    customPaywallData: PayWallData? = null,
) {
    val activity = LocalActivity.current
    val model = billingVm()
    val state = model.paywallAfterOnboardingData.collectAsState()
    // A custom paywall takes precedence over the one loaded after onboarding
    val paywallDataToUse = customPaywallData ?: state.value
    // System back behaves like the close button.
    BackHandler {
        onClose()
    }

    UnscaledFontContainer {
        OneProductBuyNowLayout(
            onClose = { onClose() },
            onMakePurchase = { product, paywall ->
                product?.let {
                    // Success is reported only when the result has no error; failures trigger no
                    // callback.
                    model.purchase(activity, it, paywall) { result -> if (result.error == null) onPurchaseSuccess() }
                }
            },
            buyNowUIData = buyNowUIData,
            paywallData = paywallDataToUse
        )
    }
}
