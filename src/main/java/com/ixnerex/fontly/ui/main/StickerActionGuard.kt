/*
 * Click guard that checks only the view model's target sticker. If that sticker is paid, the user
 * is not premium and buy_now_on_share is on, it opens the purchase screen instead of running the
 * click.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.State
import com.ixnerex.fontly.BuildConfig

class StickerActionGuard(
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val clickWithPermissionHandling: () -> Unit,
    private val isUserPremium: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val sticker = vm.targetSticker
        // With no target sticker, the paid check is skipped and the click goes ahead.
        if (sticker != null && sticker.isPaid() && !isUserPremium.value) {
            if (BuildConfig.buy_now_on_share) {
                onGoToBuyNow()
                return
            }
        }
        clickWithPermissionHandling()
    }
}
