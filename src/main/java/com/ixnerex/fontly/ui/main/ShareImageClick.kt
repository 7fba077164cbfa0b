/*
 * Click handler that launches a new ShareImageCoroutine in the given scope, so the suspending
 * purchase check and image sharing run there rather than in the click callback. Each click builds
 * its own coroutine object.
 */
package com.ixnerex.fontly.ui.main

import android.content.Intent
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareImageClick(
    private val scope: CoroutineScope,
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremium: State<Boolean>,
    private val onShareIntent: (Intent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            ShareImageCoroutine(
                vm = vm,
                onGoToBuyNow = onGoToBuyNow,
                isUserPremium = isUserPremium,
                onShareIntent = onShareIntent,
            ).invoke()
        }
    }
}
