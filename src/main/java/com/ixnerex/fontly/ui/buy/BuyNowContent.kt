/*
 * Connects FontlyBuyNowLayout to billing. Both the support action and the help link open the help
 * centre URL. A chosen product and offer token go to billingVm.purchase together with the current
 * activity. The paywall data comes from one of two sources: the state passed in for the
 * after-onboarding case, or the billing view model's main paywall flow. The choice follows
 * afterOnboarding on each recomposition.
 */
package com.ixnerex.fontly.ui.buy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM
import com.garlero.apphudbuy.billingVm
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.buyui.buyNowTheme
import com.ixnerex.commonandroid.ui.components.URL_HELP_CENTER
import com.ixnerex.commonandroid.utils.LocalActivity
import com.ixnerex.commonandroid.utils.MarketUtils
import com.ixnerex.fontly.ui.buy.apphud.FontlyBuyNowLayout

/**
 * The paywall: the after-onboarding paywall when opened after onboarding, else the main one. A
 * purchase without error closes it with true and then runs the content kept in vm.
 */
@Composable
fun BuyNowContent(
    onClose: (boughtPremium: Boolean) -> Unit,
    vm: BuyNowRequestPremiumContentVM,
    afterOnboarding: Boolean,
    paywallDataAfterOnboardingState: State<PayWallData?>,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val billingVm = billingVm()
    val mainPaywallData by billingVm.mainPaywallData.collectAsState()
    // The close button reports false, meaning no premium was bought.
    FontlyBuyNowLayout(
        onClose = { onClose(false) },
        onSupport = { MarketUtils.openUrl(context, URL_HELP_CENTER) },
        onMakePurchase = { product, offerToken ->
            billingVm.purchase(activity, product, offerToken) { result ->
                if (result.error == null) {
                    // A result that carries an error does nothing here: the paywall stays open and
                    // no reward runs.
                    onClose(true)
                    vm.onUserRewarded()
                }
            }
        },
        buyNowTheme = buyNowTheme.current,
        imagesBlock = { ImagesBox() },
        privacyUrl = fontlyBuyNowLayoutConfig.privacyUrl,
        termsUrl = fontlyBuyNowLayoutConfig.termUrl,
        helpUrl = URL_HELP_CENTER,
        paywallData = if (afterOnboarding) paywallDataAfterOnboardingState.value else mainPaywallData,
    )
}
