/*
 * Callback that hides the bottom sheet and starts a purchase for the given activity.
 */
package com.ixnerex.onboarding

import android.app.Activity
import androidx.compose.material.ModalBottomSheetState
import com.ixnerex.buy.BillingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PurchaseAndHideAction(
    private val scope: CoroutineScope,
    private val billingVm: BillingViewModel,
    private val activity: Activity,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {

    override fun invoke() {
        // The hide runs in a launched coroutine, so makePurchase is called at once without waiting
        // for the sheet to close.
        scope.launch { sheetState.hide() }
        billingVm.makePurchase(activity)
    }
}
