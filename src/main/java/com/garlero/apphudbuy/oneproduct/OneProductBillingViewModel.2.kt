package com.garlero.apphudbuy.oneproduct

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.garlero.apphudbuy.PayWallData

/**
 * Products lacking Play details or any subscription offer are dropped; each kept product maps to a
 * one-element offer list.
 */
private fun ApphudPaywall.getBestSubsOffers() = products
    ?.mapNotNull {
        val pd = it.productDetails ?: return@mapNotNull null
        val offer = pd.getBestSubsOffer() ?: return@mapNotNull null
        it to listOf(offer)
    }
    ?.toMap()
    ?: emptyMap()

// Prefers an offer with an offer id, otherwise falls back to the first (base plan) offer.
private fun ProductDetails.getBestSubsOffer() = subscriptionOfferDetails
    ?.firstOrNull { it.offerId != null }
    ?: subscriptionOfferDetails?.firstOrNull()

fun ApphudPaywall.getOneTimeOffers() = products
    ?.mapNotNull {
        val pd = it.productDetails ?: return@mapNotNull null
        val offer = pd.oneTimePurchaseOfferDetails ?: return@mapNotNull null
        it to listOf(offer)
    }
    ?.toMap()
    ?: emptyMap()

// Reads the discount percent from an offer tag of the form "dis<percent>".
fun ProductDetails.getTagDiscountPercent(): Int? {
    // Only the first offer's tags are read. "dis30" yields 30; a non-numeric suffix such as "disX"
    // yields null.
    val tag = subscriptionOfferDetails?.firstOrNull()?.offerTags?.firstOrNull { it.startsWith("dis") } ?: return null
    return tag.substring(3).toIntOrNull()
}

fun ApphudPaywall.toPaywallData() = PayWallData(
    bestSubsOffers = getBestSubsOffers(),
    oneTimeOffers = getOneTimeOffers(),
    paywall = this,
    colorSchemeName = json?.get("selected") as? String,
    colorSchemeDiscountName = json?.get("discount") as? String
)

@Composable
fun oneProductBillingVm(): OneProductBillingViewModel {
    // Throws IllegalStateException when no ViewModelStoreOwner is attached to the current view's
    // tree.
    val owner = checkNotNull(ViewTreeViewModelStoreOwner.get(LocalView.current))
    return hiltViewModel(owner)
}
