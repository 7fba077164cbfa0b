/*
 * Shares the pending action to run after a buy-now reward.
 */
package com.ixnerex.buy

import androidx.lifecycle.ViewModel

import javax.inject.Inject

class BuyNowRequestPremiumContentVM @Inject constructor() : ViewModel() {
    var onUserRewarded = { }
}
