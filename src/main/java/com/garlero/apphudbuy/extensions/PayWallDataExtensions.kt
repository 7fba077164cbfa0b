/*
 * Both helpers read only the subsProducts and oneTimeOffers maps of PayWallData, and rely on map
 * entry order for ties and for what counts as first.
 */
package com.garlero.apphudbuy.extensions

import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.oneproduct.layout.SelectedOfferWrapper

/**
 * The subscription offer whose paid phase has the shortest period: the reference for per-period
 * prices and discounts. Offers without a parsable period are skipped.
 */
fun PayWallData.getMinimumPeriodOffer(): GarleroSubscriptionOfferDetails? =
    subsProducts.values.flatten().minByOrNull {
        // An offer with no paid phase or period ranks as Int.MAX_VALUE, so it is returned only
        // when no offer has a period. Otherwise P1W (7 days) beats P1M (30).
        it.nonTrialPricePhase()?.billingPeriod.toPeriod()?.toTotalDays() ?: Int.MAX_VALUE
    }

/**
 * The offer selected when a paywall opens: the first offer of the product named
 * defaultSelectedProductId, else the first subscription offer, else the first one-time offer.
 */
fun PayWallData.getDefaultSelectedOffer(): SelectedOfferWrapper? {
    // A defaultSelectedProductId whose product has no offers still matches here. It then falls
    // through to the one-time offers, not to another subscription.
    val subs = subsProducts.entries.firstOrNull { it.key.productId == defaultSelectedProductId }
        ?: subsProducts.entries.firstOrNull { it.value.isNotEmpty() }
    subs?.value?.firstOrNull()?.let { return SelectedOfferWrapper(product = subs.key, subsOffer = it) }
    // With no subscription or one-time offer anywhere, nothing is selected.
    val oneTime = oneTimeOffers.entries.firstOrNull { it.value.isNotEmpty() } ?: return null
    return SelectedOfferWrapper(product = oneTime.key, oneTimeOffer = oneTime.value.first())
}
