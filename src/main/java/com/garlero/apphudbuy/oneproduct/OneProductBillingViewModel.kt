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

class OneProductBillingViewModel @Inject constructor(
    @ApplicationContext val app: Context,
    billingConfig: BillingConfig,
    apphudWrapper: ApphudWrapper
) : BaseBillingVm(app.applicationContext, billingConfig, apphudWrapper), OneProductBuyNowDataProvider {

    /**
     * This is cut to 23 characters, the log tag length limit on older Android versions.
     */
    private val TAG = "OneProductBillingViewMo"

    /**
     * Whether the promo buy-now screen should be shown after onboarding.
     */
    val showDiscountBuyNow: StateFlow<Boolean> = billingConfig.shouldShowPromoBuyNowOnboarding()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * This is null until allPaywalls emits a list containing this exact name. With duplicate
     * names, the first one in the list wins.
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
     * filterNotNull keeps the last mapped value once a match has been seen, so this stays non-null
     * even if a later list drops that paywall. It is null only until the first match.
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

    companion object {
        // These are matched by exact, case-sensitive equality against paywall names.
        const val paywallAfterOnboardingName = "First"
        const val mainPaywallName = "Last"
        const val promoPaywallName = "Promo"
        const val defaultSelectedProductKey = "selected"
        const val discountProductKey = "discount"
    }
}
