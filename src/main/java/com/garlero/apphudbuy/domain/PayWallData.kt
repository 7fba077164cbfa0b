/*
 * Bundles a paywall with its products' offers and optional selection hints.
 * moreThanOneProductAvailable counts map keys once, at construction: one subscription plus one
 * one-time product gives true. copy() does not recompute it.
 */
package com.garlero.apphudbuy.domain

import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudProduct

data class PayWallData(
    val subsProducts: Map<ApphudProduct, List<GarleroSubscriptionOfferDetails>>,
    val oneTimeOffers: Map<ApphudProduct, List<GarleroOneTimePurchaseOfferDetails>>,
    val paywall: ApphudPaywall,
    val defaultSelectedProductId: String? = null,
    val productForCalculationDiscount: String? = null,
    val moreThanOneProductAvailable: Boolean = (subsProducts.size +
            oneTimeOffers.size > 1)
)
