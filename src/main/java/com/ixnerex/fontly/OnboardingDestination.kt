/*
 * Renders the onboarding flow as a navigation destination and decides where the user goes once it
 * ends. It reads the premium and buy-now flags from the billing view model as Compose state. It
 * then builds the ordered list of pages and passes them to the onboarding screen, together with a
 * finish callback, an activity supplier and colours. On finish it routes either to the
 * single-product purchase screen or to templates, and removes onboarding from the back stack in
 * both cases.
 */
package com.ixnerex.fontly

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.garlero.apphudbuy.ApphudBillingViewModel
import com.ixnerex.fontly.ui.navigation.RootScreen
import com.ixnerex.fontly.ui.theme.Rose
import com.ixnerex.onboarding.OnboardingPageData
import com.ixnerex.onboarding.OnboardingScreen

class OnboardingDestination(
    private val billingVm: ApphudBillingViewModel,
    private val navController: NavHostController,
    private val fragment: MainFragment
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        val isPremium by billingVm.userPremium.collectAsState()
        val showBuyNow by billingVm.showAfterOnboardingBuyNow.collectAsState()
        // Pages are shown in list order, five in total.
        val pages = listOf(
            OnboardingPageData(
                com.ixnerex.localize.R.string.fontly_onboarding_title_page1,
                com.ixnerex.fontly.R.raw.step_1
            ),
            OnboardingPageData(
                com.ixnerex.localize.R.string.fontly_onboarding_title_page2,
                com.ixnerex.fontly.R.raw.step_2
            ),
            OnboardingPageData(
                com.ixnerex.localize.R.string.fontly_onboarding_title_page4,
                com.ixnerex.fontly.R.raw.step_4
            ),
            OnboardingPageData(
                com.ixnerex.localize.R.string.fontly_onboarding_title_page5,
                com.ixnerex.fontly.R.raw.step_5
            ),
            OnboardingPageData(
                com.ixnerex.localize.R.string.fontly_onboarding_title_page6,
                com.ixnerex.fontly.R.raw.step_6
            )
        )
        OnboardingScreen(
            pages = pages,
            onFinished = {
                if (!isPremium && showBuyNow) {
                    // Only a non-premium user with the buy-now flag set reaches the purchase
                    // screen; a premium user, or an unset flag, goes to templates.
                    navController.navigate(RootScreen.OneProductBuyNow.route) {
                        // The inclusive pop removes onboarding itself, so pressing back on the
                        // next screen does not return here.
                        popUpTo(RootScreen.Onboarding.route) { inclusive = true }
                    }
                } else {
                    navController.navigate(RootScreen.Templates.route) {
                        popUpTo(RootScreen.Onboarding.route) { inclusive = true }
                    }
                }
            },
            activityProvider = { fragment.requireActivity() },
            primaryColor = Color(0xFF131428),
            accentColor = Rose
        )
    }
}
