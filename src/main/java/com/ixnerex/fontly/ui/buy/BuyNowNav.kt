/*
 * Registers the buy-now paywall destination, which takes a Boolean afterOnboarding argument. The
 * screen's view model is scoped to the view tree's ViewModelStoreOwner, and the billing view model
 * supplies the discount flag and the after-onboarding paywall data. onClose decides where a close
 * goes. After onboarding, a granted discount with no purchase replaces this screen with the promo
 * paywall, and any other close pops it.
 */
package com.ixnerex.fontly.ui.buy

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garlero.apphudbuy.BuyNowRequestPremiumContentVM
import com.garlero.apphudbuy.billingVm
import com.garlero.buyui.buyNowTheme
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.theme.fontlyBuyNowTheme

fun NavGraphBuilder.addBuyNowNavigation(navController: NavHostController) {

    composable(
        route = RootScreen.BuyNow.route,
        arguments = listOf(
            navArgument("afterOnboarding") { type = NavType.BoolType }
        )
    ) { backStack ->
        val parentEntry = checkNotNull(
            LocalView.current.findViewTreeViewModelStoreOwner()
        )
        // The owner comes from LocalView rather than from backStack, so this view model is tied to
        // that owner and not to this destination entry.
        val vm = hiltViewModel<BuyNowRequestPremiumContentVM>(
            parentEntry
        )
        val billingVm = billingVm()

        BackHandler {
            navController.popBackStack()
        }
        // If the arguments are missing, this falls back to false.
        val afterOnboarding = backStack.arguments?.getBoolean("afterOnboarding") ?: false
        val discountGranted by billingVm.showDiscountBuyNow.collectAsState()

        val payWallAfterOnboardingState =
            billingVm.paywallAfterOnboardingShortData.collectAsState()

        val onClose: (boughtPremium: Boolean) -> Unit = remember {
            { boughtPremium: Boolean ->
                if (afterOnboarding) {
                    if (discountGranted && !boughtPremium) {
                        navController.navigate(RootScreen.PromoBuyNow.route) {
                            // Because inclusive is set, BuyNow is removed, so going back from the
                            // promo screen skips this one.
                            popUpTo(RootScreen.BuyNow.route) {
                                inclusive = true
                            }
                        }
                    } else {
                        navController.popBackStack()
                    }
                } else {
                    val backStackRoute = backStack.lifecycle.currentState
                    // The pop happens only while this entry is resumed, so a close that arrives
                    // after the entry has left that state does nothing.
                    if (backStackRoute == Lifecycle.State.RESUMED) {
                        navController.popBackStack()
                    }
                }
            }
        }

        CompositionLocalProvider(buyNowTheme provides fontlyBuyNowTheme) {
            BuyNowContent(
                onClose = onClose,
                vm = vm,
                afterOnboarding = afterOnboarding,
                paywallDataAfterOnboardingState = payWallAfterOnboardingState,
            )
        }
    }
}

/**
 * Both colours share the same RGB value. The first has alpha 0x0F and the second is opaque, so a
 * gradient between them goes from nearly clear to solid.
 */
val gradientColors = listOf(
    Color(0x0F05051D),
    Color(0xFF05051D),
)
