/*
 * Drives the app's start through Compose test nodes. A first launch walks the onboarding pages to
 * the templates home. Two remote flags put the paywall and then the discount promo between the
 * onboarding and the home. A later launch goes straight to the home. Screens are found only by
 * their shown texts and content descriptions, so renaming any of those strings breaks these
 * matches.
 */
package com.ixnerex.fontly

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Start and onboarding, and content shared from another app. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    @Test
    fun firstStartShowsTheOnboardingThenTheTemplatesHome() {
        start()
        await("Onboarding title page1")
        // Five Continue taps pass every onboarding page. The check below that no Continue is left
        // tells that the test did not stop on a page.
        repeat(5) { rule.onNodeWithText("Continue").performClick() }
        await("Hello")
        rule.onNodeWithText("Tab templates").assertExists()
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }

    @Test
    fun withThePaywallsOnTheOnboardingEndsOnThePaywallThenThePromoThenTheHome() {
        // With both flags on, the paywall follows the onboarding, and closing it leads to the
        // discount promo before the home.
        remoteValues("show_buy_now_after_onboarding" to true, "show_discount_buy_now_after_buy_now_onboarding" to true)
        start()
        await("Onboarding title page1")
        repeat(5) { rule.onNodeWithText("Continue").performClick() }
        await("Pay wall title")
        rule.onNodeWithContentDescription("close Btn").performClick()
        await("Activate discount")
        rule.onNodeWithContentDescription("Close icon").performClick()
        await("Hello")
        rule.onNodeWithText("Tab templates").assertExists()
    }

    @Test
    fun aSecondStartOpensTheTemplatesHome() {
        // On a later start the onboarding is skipped: the home shows at once and no Continue
        // exists.
        startAgain()
        await("Hello")
        rule.onNodeWithText("Continue").assertDoesNotExist()
    }
}
