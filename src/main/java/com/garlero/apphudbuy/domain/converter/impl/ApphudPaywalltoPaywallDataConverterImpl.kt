/*
 * Turns an Apphud paywall into the app's PayWallData: for each paywall product it picks one
 * subscription offer and, separately, the one-time offer, and copies them into app-side types. It
 * also pulls two optional string flags, "selected" and "discount", from the paywall's JSON. The
 * two product maps are built independently, so a product is in the subscription map, the one-time
 * map, both or neither, depending on which offer details it carries. The class keeps no state
 * between calls.
 */
package com.garlero.apphudbuy.domain.converter.impl

import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct
import com.apphud.sdk.domain.PricingPhase
import com.apphud.sdk.domain.SubscriptionOfferDetails
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroPricingPhase
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApphudPaywalltoPaywallDataConverterImpl @Inject constructor(): ApphudPaywalltoPayWallDataConverter {
    override fun toPaywallData(apphudPaywall: ApphudPaywall): PayWallData {
        // A key that is missing or holds a non-string value becomes null rather than failing.
        val selected  = apphudPaywall.json?.get("selected") as? String
        val discount = apphudPaywall.json?.get("discount") as? String
        return PayWallData(
            getBestSubsOffers(apphudPaywall),
            getOneTimeOffers(apphudPaywall),
            apphudPaywall,
            selected,
            discount
        )
    }

    private fun getBestSubsOffers(apphudPaywall: ApphudPaywall): Map<ApphudProduct, List<GarleroSubscriptionOfferDetails>> {
        // A null product list gives an empty map. Products with no subscription offers, or an
        // empty offer list, drop out through mapNotNull.
        return apphudPaywall.products?.mapNotNull { product: ApphudProduct ->
            val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = product.subscriptionOfferDetails()
            val bestOffer: SubscriptionOfferDetails? = subscriptionOfferDetails?.let { getBestSubsOffer(it) }
            subscriptionOfferDetails?.takeIf { bestOffer != null }?.let {
                // The list always has exactly one element: the chosen offer. bestOffer is known to
                // be non-null here because of the takeIf guard.
                product to listOf(toGarleroSubscriptionOfferDetails(bestOffer!!))
            }
        }?.toMap() ?: emptyMap()
    }

    // Prefers the first offer that has an id, otherwise falls back to the first offer.
    private fun getBestSubsOffer(offers: List<SubscriptionOfferDetails>): SubscriptionOfferDetails? {
        return offers.find { it.offerId != null } ?: offers.firstOrNull()
    }

    private fun toGarleroSubscriptionOfferDetails(subscriptionOfferDetails: SubscriptionOfferDetails): GarleroSubscriptionOfferDetails{
        // Null pricing phases are passed on as null, while null offer tags become an empty list.
        return GarleroSubscriptionOfferDetails(
            subscriptionOfferDetails.pricingPhases?.pricingPhaseList?.map { toGarleroPricingPhase(it) },
            subscriptionOfferDetails.offerTags ?: emptyList(),
            subscriptionOfferDetails.basePlanId,
            subscriptionOfferDetails.offerId,
            subscriptionOfferDetails.offerToken
        )
    }

    private fun toGarleroPricingPhase(pricingPhase: PricingPhase): GarleroPricingPhase{
        // priceAmountMicros keeps the Play Billing micro-unit scale. For example, 4990000 means
        // 4.99 in priceCurrencyCode.
        return GarleroPricingPhase(
            pricingPhase.billingCycleCount,
            pricingPhase.billingPeriod,
            pricingPhase.formattedPrice,
            pricingPhase.priceAmountMicros,
            pricingPhase.priceCurrencyCode
        )
    }

    private fun getOneTimeOffers(apphudPaywall: ApphudPaywall): Map<ApphudProduct, List<GarleroOneTimePurchaseOfferDetails>> {
        // Only products that have Play ProductDetails with one-time purchase details are kept.
        // Subscription-only products and products whose details are not loaded are skipped, and a
        // null product list gives an empty map.
        return apphudPaywall.products?.mapNotNull { product ->
            val productDetails = product.productDetails
            val oneTimePurchaseOfferDetails = productDetails?.oneTimePurchaseOfferDetails
            if(productDetails != null && oneTimePurchaseOfferDetails != null) {
                product to listOf(toGarleroOneTimePurchaseOfferDetails(oneTimePurchaseOfferDetails, product.productId))
            } else null
        }?.toMap() ?: emptyMap()
    }

    /**
     * The product id is passed in separately because the one-time offer details do not carry it.
     * It is stored so the result can be traced back to its product.
     */
    private fun toGarleroOneTimePurchaseOfferDetails(oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails, productId: String): GarleroOneTimePurchaseOfferDetails{
        return GarleroOneTimePurchaseOfferDetails(
            oneTimePurchaseOfferDetails.formattedPrice,
            null,
            oneTimePurchaseOfferDetails.priceAmountMicros,
            oneTimePurchaseOfferDetails.priceCurrencyCode,
            productId
        )
    }
}
