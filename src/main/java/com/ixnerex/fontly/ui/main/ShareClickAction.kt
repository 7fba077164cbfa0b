/*
 * Save-button handler that either sends the user to the purchase screen or runs the
 * permission-wrapped save click.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State
import com.ixnerex.fontly.BuildConfig

class ShareClickAction(
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val clickWithPermissionHandling: () -> Unit,
    private val isUserPremium: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Non-premium users with paid elements go to the purchase screen instead of saving
        if (!isUserPremium.value) {
            if (BuildConfig.buy_now_on_share) {
                if (vm.containsPaidElements()) {
                    onGoToBuyNow()
                    return
                }
            }
        }
        clickWithPermissionHandling()
    }
}
