/*
 * Handles a share tap. A non-premium user whose stage holds paid elements is sent to the purchase
 * flow when the build flag enables it. Otherwise the view model builds a share intent, which is
 * passed on only when it is not null.
 */
package com.ixnerex.fontly.ui.main

import android.content.Intent

import androidx.compose.runtime.State

import com.ixnerex.fontly.BuildConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareIntentAction(
    private val scope: CoroutineScope,
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremiumState: State<Boolean>,
    private val onShareIntent: (Intent) -> Unit
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The checks short-circuit from left to right, so containsPaidElements runs only for
            // non-premium users when the flag is on.
            if (!isUserPremiumState.value &&
                BuildConfig.buy_now_on_share &&
                vm.containsPaidElements()
            ) {
                onGoToBuyNow()
                return@launch
            }

            vm.shareToInst()?.let(onShareIntent)
        }
    }
}
