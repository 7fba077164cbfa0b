/*
 * Tests how getDefaultSelectedOffer chooses the offer to preselect in a PayWallData. It takes the
 * product named by defaultSelectedProductId, else the first subscription product, else a one-time
 * product, else null.
 */
package com.garlero.apphudbuy

import android.app.Application
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroPricingPhase
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.extensions.getDefaultSelectedOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallPurchaseTest {
    /**
     * Uses the id for the first three arguments and play_store for the fourth, so
     * defaultSelectedProductId can name the product by that id.
     */
    private fun product(id: String) = ApphudProduct(id, id, id, "play_store", null, null, null, null, null, null)

    /**
     * One subscription offer with a single pricing phase of 4,990,000 USD micros over the given
     * period, carrying the given token, so the chosen offer can be told apart by its token.
     */
    private fun offer(token: String, period: String) = GarleroSubscriptionOfferDetails(
        listOf(GarleroPricingPhase(0, period, null, 4_990_000, "USD")), emptyList(), null, null, token
    )

    @Test
    fun paywallPreselectsTheNamedProductElseTheFirstSubscriptionElseOneTime() {
        val paywall = ApphudPaywall("id", "Last", "last", false, null, emptyList(), null, null, null, null, null)
        val month = product("month")
        val year = product("year")
        val lifetime = product("lifetime")
        // The lifetime product's only one-time offer costs 58,700,000 micros.
        val oneTime = mapOf(lifetime to listOf(GarleroOneTimePurchaseOfferDetails("", null, 58_700_000, "USD")))
        val subs = mapOf(month to listOf(offer("m", "P1M")), year to listOf(offer("y", "P1Y")))

        // "year" names a product in subs, so year and its offer token "y" are chosen.
        val named = PayWallData(subs, oneTime, paywall, defaultSelectedProductId = "year").getDefaultSelectedOffer()
        assertEquals(year to "y", named?.product to named?.subsOffer?.offerToken)
        // "x" names no product, so the first subscription is chosen; mapOf keeps insertion order,
        // which puts month first.
        assertEquals(month, PayWallData(subs, oneTime, paywall, defaultSelectedProductId = "x").getDefaultSelectedOffer()?.product)
        // With no subscriptions at all, the lifetime one-time product is chosen and isSubs is
        // false.
        val lifetimeOnly = PayWallData(emptyMap(), oneTime, paywall).getDefaultSelectedOffer()
        assertEquals(lifetime, lifetimeOnly?.product)
        assertFalse(lifetimeOnly!!.isSubs())
        // 58,700,000 micros divided by 1,000,000 is 58.70, which formats as $58.70.
        assertEquals("\$58.70", lifetimeOnly.oneTimeOffer?.formattedPriceWithCurrency())
        // With neither kind of product there is nothing to preselect, so the result is null.
        assertNull(PayWallData(emptyMap(), emptyMap(), paywall).getDefaultSelectedOffer())
    }
}
