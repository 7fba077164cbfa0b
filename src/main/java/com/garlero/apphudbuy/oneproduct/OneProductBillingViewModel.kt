/*
 * Exposes three named Apphud paywalls and a promo flag as StateFlows of PayWallData for the
 * one-product buy screens. Each paywall is picked by name from the base class's allPaywalls, held
 * eagerly in viewModelScope, and converted through toPaywallData. That conversion pairs each
 * product with its chosen subscription offer and its one-time offer. A composable helper gets the
 * Hilt instance from the view tree's ViewModelStoreOwner.
 */
package com.garlero.apphudbuy.oneproduct

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.garlero.apphudbuy.ApphudWrapper
import com.garlero.apphudbuy.BaseBillingVm
import com.garlero.apphudbuy.BillingConfig
import com.garlero.apphudbuy.PayWallData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall

class OneProductBillingViewModel @Inject constructor(
    @ApplicationContext val app: Context,
    billingConfig: BillingConfig,
    apphudWrapper: ApphudWrapper
) : BaseBillingVm(app.applicationContext, billingConfig, apphudWrapper), OneProductBuyNowDataProvider {

    private val TAG = "OneProductBillingViewMo"

    /**
     * Whether the promo buy-now screen should be shown after onboarding.
     */
    val showDiscountBuyNow: StateFlow<Boolean> = billingConfig.shouldShowPromoBuyNowOnboarding()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * find takes the first paywall whose name matches exactly, so the value stays null until a
     * paywall named "First" arrives; Eagerly starts collecting before any observer subscribes.
     */
    private val paywallAfterOnboarding = allPaywalls
        .map { list ->
            list.find { it.name == paywallAfterOnboardingName }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val mainPaywallPaywall = allPaywalls
        .map { list ->
            list.find { it.name == mainPaywallName }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val promoPaywall = allPaywalls
        .map { list ->
            list.find { it.name == promoPaywallName }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Because of filterNotNull, once a paywall has been found, a later list without it keeps the
     * previous data instead of resetting to null.
     */
    override val paywallAfterOnboardingData: StateFlow<PayWallData?> = paywallAfterOnboarding
        .filterNotNull()
        .map { it.toPaywallData() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)


    override val mainPaywallData: StateFlow<PayWallData?> = mainPaywallPaywall
        .filterNotNull()
        .map { it.toPaywallData() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override val subsForPromoPaywall: StateFlow<PayWallData?> = promoPaywall
        .filterNotNull()
        .map { it.toPaywallData() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * These names are compared case-sensitively against Apphud paywall names.
     */
    companion object {
        const val paywallAfterOnboardingName = "First"
        const val mainPaywallName = "Last"
        const val promoPaywallName = "Promo"
        const val defaultSelectedProductKey = "selected"
        const val discountProductKey = "discount"
    }
}

/**
 * Maps each product to a one-element list holding its chosen subscription offer. Products without
 * Google product details or without subscription offers are dropped, and a null products list
 * gives an empty map.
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

/**
 * Works the same way for one-time purchase offers, so subscription-only products are left out.
 */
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
    // Only the tags of the first subscription offer are checked; "dis30" gives 30, while "disx"
    // gives null through toIntOrNull.
    val tag = subscriptionOfferDetails?.firstOrNull()?.offerTags?.firstOrNull { it.startsWith("dis") } ?: return null
    return tag.substring(3).toIntOrNull()
}

/**
 * Color scheme names come from the paywall json under "selected" and "discount"; a missing key or
 * a non-string value becomes null.
 */
fun ApphudPaywall.toPaywallData() = PayWallData(
    bestSubsOffers = getBestSubsOffers(),
    oneTimeOffers = getOneTimeOffers(),
    paywall = this,
    colorSchemeName = json?.get("selected") as? String,
    colorSchemeDiscountName = json?.get("discount") as? String
)

@Composable
fun oneProductBillingVm(): OneProductBillingViewModel {
    // checkNotNull throws IllegalStateException when the view has no owner; composables under the
    // same owner share one instance.
    val owner = checkNotNull(ViewTreeViewModelStoreOwner.get(LocalView.current))
    return hiltViewModel(owner)
}
