/*
 * Holds one product with at most one kind of offer; data-class equality lets Compose state treat
 * an equal pick as unchanged.
 */
package com.garlero.apphudbuy.oneproduct.layout

import com.apphud.sdk.domain.ApphudProduct
import com.garlero.apphudbuy.domain.GarleroOneTimePurchaseOfferDetails
import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails

/**
 * The offer the user picked on a paywall: a subscription offer or a one-time offer of product.
 */
data class SelectedOfferWrapper(
    val product: ApphudProduct,
    val subsOffer: GarleroSubscriptionOfferDetails? = null,
    val oneTimeOffer: GarleroOneTimePurchaseOfferDetails? = null,
) {
    /**
     * A wrapper with neither offer set also counts as non-subscription by this test.
     */
    fun isSubs(): Boolean = subsOffer != null
}
