package com.ixnerex.fontly

import androidx.navigation.NavHostController

import com.ixnerex.fontly.ui.navigation.RootScreen

/**
 * Returns the user from the Promo Buy Now paywall ([RootScreen.PromoBuyNow])
 * to the Templates grid, clearing the buy-now screen from the back stack.
 */
class PromoBackToTemplates(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        // Same as the one-product flow, but the PromoBuyNow entry is the one removed from the back
        // stack.
        navController.navigate(RootScreen.Templates, PromoBackToTemplatesOptions)
    }
}
