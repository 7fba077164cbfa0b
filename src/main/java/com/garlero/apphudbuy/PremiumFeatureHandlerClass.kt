/*
 * Gates a premium action on premium status first and free passes second; otherwise it stores the
 * action in the shared view model before navigating to the buy screen.
 */
package com.garlero.apphudbuy

/**
 * Runs a premium action for a premium user or while free passes last; otherwise keeps the action
 * for after the purchase and opens the buy screen.
 */
class PremiumFeatureHandler(
    private val isUserPremium: Boolean,
    private val goToBuyNowScreen: () -> Unit,
    private val premiumContentAccessDisplay: BuyNowRequestPremiumContentVM,
    private val getFreeDownloadVm: FreeDownloadVM,
) {
    fun handle(action: () -> Unit) {
        // Short-circuit: a premium user never uses up a free pass, because the check increments
        // the saved count.
        if (isUserPremium || getFreeDownloadVm.checkBuypathDueToFirstNFreeDownloads()) {
            action()
        } else {
            premiumContentAccessDisplay.onUserRewarded = action
            goToBuyNowScreen()
        }
    }

    fun clearAction() {
        premiumContentAccessDisplay.onUserRewarded = { }
    }
}
