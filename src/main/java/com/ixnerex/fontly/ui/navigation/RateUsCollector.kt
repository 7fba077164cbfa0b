/*
 * Reacts to each emission of the rate-us flow by running rateUsShownHandler with the review
 * callback and state.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.compose.runtime.State
import com.garlero.apphudbuy.rateus.RateUsVM
import com.ixnerex.commonandroid.ui.ReviewData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun collectRateUsFlow(
    rateUsVm: RateUsVM,
    onLaunchReviewFlow: (ReviewData) -> Unit,
    reviewState: State<ReviewData?>
) {
    // Emitted values are ignored, and this call suspends until the flow completes or the caller is
    // cancelled.
    rateUsVm.showRateUsFlow
        .onEach { rateUsShownHandler(rateUsVm, onLaunchReviewFlow, reviewState) }
        .collect()
}
