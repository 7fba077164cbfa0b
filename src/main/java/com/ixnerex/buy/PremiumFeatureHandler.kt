/*
 * Decides whether a premium action runs now or waits behind the buy-now flow, parking it in the
 * shared view model before opening buy-now.
 */
package com.ixnerex.buy

import com.ixnerex.buy.freedownload.FreeDownloadVM

class PremiumFeatureHandler(
    private val isUserPremium: Boolean,
    val goToBuyNow : (() -> Unit),
    private val buyNowRequestPremiumContentVM: BuyNowRequestPremiumContentVM,
    private val freeDownloadVM: FreeDownloadVM,
) {
    // Reports the stored flag to callers; handle() uses the stored flag
    fun isUserPremium(): Boolean = isUserPremium

    fun handle(action : () -> Unit) {
        // Because of the short-circuit, premium users never reach the free-download check.
        if( isUserPremium ||
            freeDownloadVM.checkBuypathDueToFirstNFreeDownloads() ) {
            action()
        }else {
            buyNowRequestPremiumContentVM.onUserRewarded = action
            goToBuyNow()
        }
    }

    /**
     * Resets the parked action to a no-op, so a later reward runs nothing.
     */
    fun clearAction() {
        buyNowRequestPremiumContentVM.onUserRewarded = { }
    }
}
