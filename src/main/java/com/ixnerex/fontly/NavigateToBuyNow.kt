/*
 * Callback with no arguments that navigates to the route from
 * RootScreen.BuyNow.navigateBuyNowAfterOnboarding() and leaves the back stack below it in place.
 */
package com.ixnerex.fontly

import androidx.navigation.NavHostController
import com.ixnerex.fontly.ui.navigation.RootScreen

private class NavigateToBuyNow(private val navController: NavHostController,
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(RootScreen.BuyNow.navigateBuyNowAfterOnboarding())
    }

}
