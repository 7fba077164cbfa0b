/*
 * Declares the mapping from an Apphud paywall to the app's PayWallData; BuyNowModule binds it.
 */
package com.garlero.apphudbuy.domain.converter

import com.apphud.sdk.domain.ApphudPaywall
import com.garlero.apphudbuy.domain.PayWallData

interface ApphudPaywalltoPayWallDataConverter {
    fun toPaywallData(apphudPaywall: ApphudPaywall): PayWallData
}
