/*
 * Suspending share flow that applies the same purchase gate as ShareClickAction, then asks the
 * view model for a share intent and passes it on.
 */
package com.ixnerex.fontly.ui.main

import android.content.Intent
import androidx.compose.runtime.State
import com.ixnerex.fontly.BuildConfig

class ShareImageCoroutine(
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremium: State<Boolean>,
    private val onShareIntent: (Intent) -> Unit,
) {
    suspend operator fun invoke() {
        if (!isUserPremium.value) {
            if (BuildConfig.buy_now_on_share) {
                if (vm.containsPaidElements()) {
                    onGoToBuyNow()
                    return
                }
            }
        }
        // When shareImage returns null, onShareIntent is not called and nothing is shared.
        val intent = vm.shareImage()
        intent?.let(onShareIntent)
    }
}
