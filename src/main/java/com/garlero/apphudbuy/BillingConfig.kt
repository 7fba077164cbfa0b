/*
 * Passes remote config flags straight through as Flow<Boolean> getters. Subclasses decide whether
 * the user is hardcoded premium, and BaseBillingVm ORs that into its premium state.
 */
package com.garlero.apphudbuy

import com.garlero.remoteconfig.GarleroRemoteConfig

import kotlinx.coroutines.flow.Flow

abstract class BillingConfig(val remoteConfig: GarleroRemoteConfig) {

  fun shouldShowPromoBuyNowOnboarding(): Flow<Boolean> {
    return remoteConfig.showDiscountBuyNowAfterBuyNowOnboarding()
  }
    fun shouldShowBuyNowOnboarding(): Flow<Boolean> {
      return remoteConfig.showBuyNowAfterOnboarding()
    }

    fun buyNowTryForFreeTextOnButtonEnabled(): Flow<Boolean> {
      return remoteConfig.buyNowTryForFreeTextOnButtonEnabled()
    }

    fun showRejectTrialMessage(): Flow<Boolean> {
        return remoteConfig.showRejectTrialMessage()
    }

    fun showRejectDiscount(): Flow<Boolean> {
      return remoteConfig.showRejectDiscountMessage()
    }

  fun showDiscountBuyNowOneTimeAfterMainBuyNowInFirstHour(): Flow<Boolean> {
    return remoteConfig.showDiscountBuyNowOneTimeAfterMainBuyNowInFirstHour()
  }
  fun useMainBuyNowInOnboarding(): Flow<Boolean> {
    return remoteConfig.useMainBuyNowInOnboarding()
  }

    /**
     * Called synchronously inside BaseBillingVm's premium mapping on each upstream emission; true
     * makes the user premium even when no purchase is active.
     */
    abstract fun isUserHardcodedPremium(): Boolean
}
