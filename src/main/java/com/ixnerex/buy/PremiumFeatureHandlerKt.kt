/*
 * Builds a PremiumFeatureHandler in composition from the free-download and billing view models, a
 * buy-now view model tied to the view tree owner, and the buy-now callback from a composition
 * local.
 */
@file:JvmName("PremiumFeatureHandlerKt")

package com.ixnerex.buy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewTreeViewModelStoreOwner

import com.ixnerex.buy.freedownload.FreeDownloadVM

/**
 * Defaults to a no-op, so without a provider the buy-now navigation does nothing.
 */
val GoToBuyNow = staticCompositionLocalOf { { } }


@Composable
fun rememberPremiumFeatureHandler() : State<PremiumFeatureHandler> {
    val freeDownloadVM : FreeDownloadVM = freeDownloadVm()
    val billingVM : BillingViewModel = billingVm()
    // The view model is scoped to the view tree owner, not the navigation entry
    val activity = checkNotNull(ViewTreeViewModelStoreOwner.get(LocalView.current))
    val buyNowRequestPremiumContentVM = hiltViewModel<BuyNowRequestPremiumContentVM>(activity)
    val goToBuyNow = GoToBuyNow.current
    // Starts as false until the billing live data emits, so users count as non-premium at first.
    val isUserPremium = billingVM.userPremium().observeAsState(false)

    // Keyed on the premium value, so a new handler is built only when it flips, such as false to
    // true after a purchase.
    return remember (isUserPremium.value) {
        derivedStateOf {
            PremiumFeatureHandler(isUserPremium.value,
                goToBuyNow,
                buyNowRequestPremiumContentVM,
                freeDownloadVM)
        }
    }
}
