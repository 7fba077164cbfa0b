/*
 * Builds Play Billing ProductDetails from hand-written store JSON, wraps them in ApphudProduct and
 * an ApphudPaywall, and runs them through the converter as BuyNowModule provides it. The test then
 * checks how the resulting paywall data sorts subscriptions and one-time products, which product
 * is preselected, and the texts and percentages computed for each offer. Prices are given in
 * micros, so 4_990_000 is $4.99.
 */
package com.garlero.apphudbuy.domain.converter.impl

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.BuyNowModule
import com.garlero.apphudbuy.getTagDiscountPercent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A paywall of Play products (weekly with a 3-day trial, yearly with a "dis50" offer, lifetime)
 * turned into paywall data by the converter the Dagger component binds, and the offer texts
 * computed from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApphudPaywalltoPaywallDataConverterImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * One pricing phase of a subscription offer; recurrenceMode and billingCycleCount are fixed
     * for every phase built here.
     */
    private fun phase(period: String, micros: Long, price: String) =
        """{"billingPeriod":"$period","priceCurrencyCode":"USD","formattedPrice":"$price","priceAmountMicros":$micros,"recurrenceMode":1,"billingCycleCount":0}"""

    /**
     * When offerId is null, the let yields null and the template prints it bare, so the JSON gets
     * a null offerId rather than the string "null" in quotes.
     */
    private fun subs(id: String, offerId: String?, tags: String, vararg phases: String) =
        """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","subscriptionOfferDetails":[{"basePlanId":"base","offerId":${offerId?.let { "\"$it\"" }},"offerIdToken":"token-$id","offerTags":[$tags],"pricingPhases":[${phases.joinToString(",")}]}]}"""

    // ProductDetails is made by Play Billing from the store's JSON; its constructor is not public.
    private fun product(json: String): ApphudProduct {
        // The one-String constructor takes the raw store JSON and is reached by reflection,
        // because it is not public.
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        val details = constructor.newInstance(json)
        // The product carries the parsed details and the same paywall identifier "Last" that the
        // paywall below uses.
        return ApphudProduct(null, details.productId, details.name, "play_store", null, details, null, "Last", null, null)
    }

    @Test
    fun paywallProductsBecomeOffersWithPricesPerPeriodTrialAndDiscount() {
        val weekly = product(subs("weekly", "trial", "", phase("P3D", 0, "Free"), phase("P1W", 4_990_000, "$4.99")))
        val yearly = product(subs("yearly", null, "\"dis50\"", phase("P1Y", 29_990_000, "$29.99")))
        val lifetime = product("""{"productId":"lifetime","type":"inapp","title":"lifetime","name":"lifetime","description":"","oneTimePurchaseOfferDetails":{"priceAmountMicros":59990000,"priceCurrencyCode":"USD","formattedPrice":"$59.99"}}""")
        // The paywall JSON marks yearly as selected and gives "discount" as the number 5, not a
        // string.
        val paywall = ApphudPaywall("id", "Last", "last", false, mapOf("selected" to "yearly", "discount" to 5), listOf(weekly, yearly, lifetime), null, null, null, null, null)

        val data = BuyNowModule().getConverter(ApphudPaywalltoPaywallDataConverterImpl()).toPaywallData(paywall)

        // Only the two subscriptions become keys, in paywall order; the inapp lifetime product
        // goes to oneTimeOffers instead.
        assertEquals(listOf(weekly, yearly), data.subsProducts.keys.toList())
        assertEquals("yearly", data.defaultSelectedProductId)
        assertNull(data.productForCalculationDiscount) // not a string
        assertTrue(data.moreThanOneProductAvailable)
        // A one-time product yields a single offer whose price comes from
        // oneTimePurchaseOfferDetails.
        val lifetimeOffer = data.oneTimeOffers.getValue(lifetime).single()
        assertEquals("lifetime" to 59_990_000L, lifetimeOffer.productId to lifetimeOffer.priceAmountMicros)

        val weeklyOffer = data.subsProducts.getValue(weekly).single()
        assertTrue(weeklyOffer.hasTrial() && weeklyOffer.isWeekly())
        assertEquals("P3D", weeklyOffer.trialPricePhase()?.billingPeriod)
        // The weekly offer gets no extra price line and no discount, since it is already priced
        // per week.
        assertEquals("", weeklyOffer.additionalPrice(data, context))
        assertNull(weeklyOffer.discount(data))

        val yearlyOfferList = data.subsProducts.getValue(yearly)
        val yearlyOffer = yearlyOfferList.single()
        assertFalse(yearlyOffer.hasTrial())
        assertTrue(yearlyOffer.isYearly())
        // 29.99 spread over 365 / 7 ≈ 52.14 weeks is ≈ 0.575, shown as $0.58.
        assertEquals("Price per week $0.58", yearlyOffer.additionalPrice(data, context))
        // The full price below is 4.99 × 365 / 7 ≈ 260.19; 29.99 / 260.19 ≈ 0.115, which is about
        // 88% off.
        assertEquals(88, yearlyOffer.discount(data))
        assertEquals("$260.19", yearlyOffer.getFullPriceForDiscount(data))
        // The percentage comes from the yearly offer's "dis50" tag, not from the prices.
        assertEquals(50, yearlyOfferList.getTagDiscountPercent())
    }
}
