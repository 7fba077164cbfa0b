/*
 * Reports paywall shown and closed events to Apphud, following the composition lifecycle.
 */
package com.garlero.apphudbuy.oneproduct.layout.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.apphud.sdk.Apphud
import com.apphud.sdk.domain.ApphudPaywall

/**
 * Tells Apphud this paywall was shown when it enters the composition and closed when it leaves.
 */
@Composable
fun ApphudPaywall.TrackBuyNowScreenShowClose() {
    // Keyed on the paywall, so switching to a different paywall closes the old one before showing
    // the new one.
    DisposableEffect(this) {
        Apphud.paywallShown(this@TrackBuyNowScreenShowClose)
        onDispose { Apphud.paywallClosed(this@TrackBuyNowScreenShowClose) }
    }
}
