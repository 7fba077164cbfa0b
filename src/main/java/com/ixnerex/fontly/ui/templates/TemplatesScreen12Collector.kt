/*
 * Reacts to each emitted NotificationAction by its kind: a font-open action does nothing here, and
 * the discount action calls the injected callback.
 */
package com.ixnerex.fontly.ui.templates

import com.ixnerex.fontly.ui.onesignal.NotificationAction
import com.ixnerex.fontly.ui.onesignal.OpenDiscountBuyNow
import com.ixnerex.fontly.ui.onesignal.OpenFontAction

import kotlinx.coroutines.flow.FlowCollector

/** Observes notification taps; a discount action opens the promo BuyNow flow. */
internal class TemplatesScreen12Collector<T>(
    private val onGoToPromoBuyNow: () -> Unit
) : FlowCollector<NotificationAction> {
    override suspend fun emit(action: NotificationAction) {
        when (action) {
            is OpenFontAction -> {}
            // This branch matches by equality, not by a type check, so only that single value
            // takes it.
            OpenDiscountBuyNow -> onGoToPromoBuyNow()
        }
    }
}
