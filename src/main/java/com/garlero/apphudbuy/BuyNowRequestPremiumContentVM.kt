/*
 * A view model that holds the deferred premium action, which PremiumFeatureHandler sets and
 * clears.
 */
package com.garlero.apphudbuy

import androidx.lifecycle.ViewModel
import javax.inject.Inject

class BuyNowRequestPremiumContentVM @Inject constructor() : ViewModel() {
    // The action deferred until the user buys; clearAction resets it to a no-op.
    var onUserRewarded = { }
}
