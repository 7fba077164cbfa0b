/*
 * Click handler that sends non-premium users to the purchase screen when the target label is paid,
 * otherwise runs the storage-permission-checked click.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State

import com.ixnerex.fontly.BuildConfig

internal class PaidFeatureClickAction(
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val clickWithStoragePermissionCheck: () -> Unit,
    private val isUserPremiumState: State<Boolean>
): () -> Unit {
    override fun invoke() {
        if (vm.targetLabel?.isPaid() == true && !isUserPremiumState.value) {
            // With this flag off, paid labels fall through to the normal click.
            if (BuildConfig.buy_now_on_share) {
                onGoToBuyNow()
                return
            }
        }
        clickWithStoragePermissionCheck()
    }
}
