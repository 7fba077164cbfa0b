/*
 * Builds a PremiumFeatureHandler for Compose from the billing premium flag, the GoToBuyNow
 * navigation lambda and the view models it needs. The handler is rebuilt whenever the premium
 * value changes.
 */
package com.garlero.apphudbuy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Defaults to a no-op lambda, so a call without a provider above it does nothing.
 */
val GoToBuyNow = staticCompositionLocalOf<() -> Unit> { {} }

@Composable
fun rememberPremiumFeatureHandler(): State<PremiumFeatureHandler> {
    val getFreeDownloadVm = freeDownloadVm()
    val billingVm = billingVm()
    val view = LocalView.current
    // Throws IllegalStateException if the view has no ViewModelStoreOwner; the request view model
    // is scoped to that owner.
    val viewModelStoreOwner = checkNotNull(view.findViewTreeViewModelStoreOwner())
    val requestContentPremiumAccessVm: BuyNowRequestPremiumContentVM =
        hiltViewModel(viewModelStoreOwner)
    val goToBuyNow = GoToBuyNow.current
    val userPremium = billingVm.userPremium.collectAsState()

    // Keyed on the current premium value, so a new handler is built each time the premium flag
    // flips.
    return remember(userPremium.value) {
        derivedStateOf {
            PremiumFeatureHandler(
                isUserPremium = userPremium.value,
                goToBuyNowScreen = goToBuyNow,
                premiumContentAccessDisplay = requestContentPremiumAccessVm,
                getFreeDownloadVm = getFreeDownloadVm,
            )
        }
    }
}
