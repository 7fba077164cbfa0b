/*
 * Tests the main paywall and the premium gate for a free user. subs builds an Apphud product
 * around a Play Billing ProductDetails made from store-style JSON, and phase gives one pricing
 * phase of that JSON. loadPaywalls hands the paywalls to the Apphud listener the app registered,
 * as the SDK does after loading them. The paywall then shows those prices, and Continue leaves
 * userPremium false. The gate tests download stickers and expect the paywall once the free uses
 * are spent.
 */
package com.ixnerex.fontly

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.ApphudListener
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.ApphudBillingViewModel
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The drawer's "try premium" opens the main paywall, which shows the store's offers and leaves the user unpaid;
 * a premium action of a free user (a sticker's download) opens it too, once the free uses that remote config gives are spent.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallJobTest : AppTest() {

    private fun subs(id: String, vararg phases: String): ApphudProduct {
        // Each product has one offer holding the given pricing phases. The offer token is built
        // from the id, so no two products share one.
        val json = """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","subscriptionOfferDetails":[{"basePlanId":"base","offerIdToken":"token-$id","offerTags":[],"pricingPhases":[${phases.joinToString(",")}]}]}"""
        // ProductDetails is made by Play Billing from the store's JSON; its constructor is not public
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)
        return ApphudProduct(null, id, id, "play_store", null, details, null, "Last", null, null)
    }

    /**
     * Amounts are in micros, so 4_990_000 is $4.99. In Play Billing, recurrenceMode 1 is infinite
     * recurring, which is why billingCycleCount stays 0.
     */
    private fun phase(period: String, micros: Long, price: String) =
        """{"billingPeriod":"$period","priceCurrencyCode":"USD","formattedPrice":"$price","priceAmountMicros":$micros,"recurrenceMode":1,"billingCycleCount":0}"""

    // As Apphud does once its paywalls and their store products are loaded: to the listener the app gave it
    private fun loadPaywalls(vararg paywalls: ApphudPaywall) {
        val internal = Class.forName("com.apphud.sdk.ApphudInternal")
        // The listener is read by reflection: the getter is called by its exact JVM name on the
        // object's static INSTANCE.
        val listener = internal.getMethod("getApphudListener\$sdk_release").invoke(internal.getField("INSTANCE").get(null)) as ApphudListener
        listener.paywallsDidFullyLoad(paywalls.toList())
    }

    @Test
    fun drawerOpensThePaywallWhosePurchaseLeavesTheUserUnpaid() {
        val activity = startAgain()
        await("Hello")
        rule.onNodeWithContentDescription("btn burger").performClick()
        await("Drawer item try premium")
        rule.onNodeWithText("Drawer item try premium").performClick()
        await("Pay wall title")

        val weekly = subs("weekly", phase("P1W", 4_990_000, "$4.99"))
        val yearly = subs("yearly", phase("P1Y", 29_990_000, "$29.99"))
        // The paywall's json names yearly as selected, and it lists weekly before yearly.
        loadPaywalls(ApphudPaywall("id", "Last", "last", false, mapOf("selected" to "yearly"), listOf(weekly, yearly), null, null, null, null, null))
        // The yearly row also gives a weekly price: $29.99 / 52 weeks ≈ $0.577, shown as $0.58.
        await("Price per year \$29.99 (Just Price per week \$0.58)")
        rule.onNodeWithText("Price per week \$4.99").assertExists()
        // the offer the paywall names is selected: its period is the one under Continue
        rule.onNodeWithText("Price per year every \$29.99.").assertExists()

        rule.onNodeWithText("Continue").performClick()
        rule.waitForIdle()
        // The activity's own ApphudBillingViewModel is read, so userPremium is the state the
        // screen uses. False, with the paywall still shown, means that no purchase went through.
        assertFalse(ViewModelProvider(activity)[ApphudBillingViewModel::class.java].userPremium.value)
        rule.onNodeWithText("Pay wall title").assertExists()
    }

    @Test
    fun premiumGateSendsAFreeUserToThePaywall() {
        startAgain()
        await("Hello")
        rule.onNodeWithText("Stickers").performClick()
        await("Dogs")
        rule.onNodeWithText("Dogs").performClick()
        // Stickers of a category come in after the tap, so the first is clicked only once one
        // exists.
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("sticker").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithContentDescription("sticker").onFirst().performClick()
        await("Télécharger l'image")
        rule.onNodeWithText("Télécharger l'image").performClick()
        await("Pay wall title")
    }

    @Test
    fun aFreeUserDownloadsAsManyStickersAsTheFreeCountAllowsThenMeetsThePaywall() {
        // With two free uses, downloads 1 and 2 save to the gallery and the third opens the
        // paywall.
        remoteValues("free_feature_usages_count" to 2)
        startAgain()
        openCats()
        (1..3).forEach { download ->
            openSticker("Télécharger l'image")
            // Each of the first two downloads must add exactly one gallery image before the next
            // starts. The third is not awaited for an image, since it ends on the paywall.
            if (download < 3) rule.waitUntil(10_000) { galleryImages() == download }
        }
        await("Pay wall title")
    }
}
