/*
 * Exposes Apphud paywalls and remote config flags as StateFlows for Compose, plus DataStore
 * helpers. The view model turns the inherited allPaywalls list into one PayWallData flow per
 * configured paywall name, using the converter. billingVm resolves the instance for the current
 * view. The preference helpers record the install time once and later compare against it. They
 * also read and set a one-time flag for the discount offer.
 */
package com.garlero.apphudbuy

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import com.garlero.apphudbuy.domain.GarleroSubscriptionOfferDetails
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.firstOrNull
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import com.garlero.apphudbuy.domain.PayWallData
import com.garlero.apphudbuy.domain.converter.ApphudPaywalltoPayWallDataConverter
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The paywalls by their names, turned into UI data (null until Apphud delivers a paywall of that
 * name), and the remote paywall flags.
 */
class ApphudBillingViewModel @Inject constructor(
    @ApplicationContext app: Context,
    billingConfig: BillingConfig,
    private val apphudWrapper: ApphudWrapper,
    private val converter: ApphudPaywalltoPayWallDataConverter,
) : BaseBillingVm(app, billingConfig, apphudWrapper) {

    val paywallAfterOnboardingData: StateFlow<PayWallData?> = paywallData(apphudWrapper.paywallAfterOnboardingName)
    val paywallAfterOnboardingShortData: StateFlow<PayWallData?> = paywallData(apphudWrapper.paywallAfterOnboardingShortName)
    val mainPaywallData: StateFlow<PayWallData?> = paywallData(apphudWrapper.mainPaywallName)
    val subsForPromoPaywall: StateFlow<PayWallData?> = paywallData(apphudWrapper.promoPaywallName)

    /**
     * Each flag stays false until its config flow emits.
     */
    val showAfterOnboardingBuyNow: StateFlow<Boolean> = flag(billingConfig.shouldShowBuyNowOnboarding())
    val showDiscountBuyNow: StateFlow<Boolean> = flag(billingConfig.shouldShowPromoBuyNowOnboarding())
    val showRejectDiscountMessage: StateFlow<Boolean> = flag(billingConfig.showRejectDiscount())
    val buyNowTryForFreeTextOnButtonEnabled: StateFlow<Boolean> = flag(billingConfig.buyNowTryForFreeTextOnButtonEnabled())

    /**
     * Each call starts its own eager collection in viewModelScope that lasts as long as the view
     * model. The first paywall with a matching name is converted again on every list emission.
     */
    private fun paywallData(name: String): StateFlow<PayWallData?> =
        allPaywalls.map { paywalls -> paywalls.find { it.name == name }?.let(converter::toPaywallData) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun flag(flow: Flow<Boolean>): StateFlow<Boolean> =
        flow.stateIn(viewModelScope, SharingStarted.Eagerly, false)
}

@Composable
fun billingVm(): ApphudBillingViewModel {
    // Throws IllegalStateException when the view tree has no ViewModelStoreOwner. Composables
    // under the same owner get the same instance.
    val owner = checkNotNull(LocalView.current.findViewTreeViewModelStoreOwner())
    return hiltViewModel<ApphudBillingViewModel>(owner)
}

/**
 * Only the first offer is examined: tags ["dis30"] give 30, ["disX"] gives null, and an empty list
 * gives null.
 */
fun List<GarleroSubscriptionOfferDetails>.getTagDiscountPercent(): Int? {
    return firstOrNull()?.offerTags?.find { it.startsWith("dis") }?.substring(3)?.toIntOrNull()

}


/**
 * A missing key reads as 0, so only the first call stores a time and later calls keep it.
 */
suspend fun Context.saveAppInstallTime() {
    val key = longPreferencesKey("install_time")
    val currentTime = getValue(this, key, 0L).firstOrNull() ?: 0L
    if (currentTime != 0L) return
    save(this, key, System.currentTimeMillis())
}

/**
 * If no install time was saved, installTime is 0 and the result is true. For a save at T, the
 * result at T+3,600,000 ms is false and at T+3,600,001 ms is true.
 */
suspend fun Context.isOneHourElapsedFromInstall(): Boolean {
    val key = longPreferencesKey("install_time")
    val installTime = getValue(this, key, 0L).firstOrNull() ?: 0L
    val currentTime = System.currentTimeMillis()
    return (currentTime - installTime) > TimeUnit.HOURS.toMillis(1)
}

/**
 * Reads false until the flag has been saved.
 */
suspend fun Context.isOneTimeDiscountBuyNowShown(): Boolean{
    val key = booleanPreferencesKey("discount_shown")
    return  getValue(this, key, false).firstOrNull() ?: false
}
/**
 * Sets the flag to true. Nothing in these helpers clears it again.
 */
suspend fun Context.disconeOneTimeDiscountBuyNowShown(){
    val key = booleanPreferencesKey("discount_shown")
    save(this, key, true)
}
