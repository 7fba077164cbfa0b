package com.ixnerex.fontly

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

import com.ixnerex.fontly.ui.navigation.RootScreen

/**
 * Navigates to the Promo Buy Now paywall ([RootScreen.PromoBuyNow])
 * when [showPromoBuyNowDelegate] is true, otherwise to the templates
 * ([RootScreen.Templates]).
 */
class BuyOrTemplatesNavigation(
    private val navController: NavHostController,
    private val showPromoBuyNowDelegate: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is read on each tap, not when this is built, so changes to the State after the
        // graph is built still pick the right screen.
        val showPromo = showPromoBuyNowDelegate.value
        if (showPromo) {
            navController.navigate(RootScreen.PromoBuyNow.route, OneProductBuyNowNavigation)
        } else {
            navController.navigate(RootScreen.Templates, OneProductBuyNowNavigationAlt)
        }
    }
}
