/*
 * Hilt singleton built with the application context that supplies fixed paywall name strings and
 * leaves the product-details and paywall-logging hooks empty, so loaded paywalls are published
 * with no extra logging.
 */
package com.garlero.apphudbuy.apphudwrapper.impl

import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.apphud.sdk.domain.ApphudPaywall
import com.garlero.apphudbuy.apphudwrapper.ApphudWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApphudWrapperImpl @Inject constructor(
    @ApplicationContext context: Context,
) : ApphudWrapper(context) {

    override fun apphudFetchProductDetails(details: List<ProductDetails>) {
    }

    override fun logPaywalls(paywalls: List<ApphudPaywall>) {
    }

    override val paywallAfterOnboardingName = "First"
    override val paywallAfterOnboardingShortName = "First2"
    override val mainPaywallName = "Last"
    override val promoPaywallName = "Promo"

}
