/*
 * Exposes clicks from OneSignalWrapper's notificationClicks as a flow of the sealed
 * NotificationAction types declared here, dropping clicks that map to null.
 */
package com.ixnerex.fontly.ui.onesignal

import androidx.lifecycle.ViewModel
import com.garlero.onesignal.OneSignalWrapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Turns tapped pushes into app actions from their "action" field: "discount" opens the promo
 * offer, "font" a font by its "font_id"; any other push is ignored.
 */
@HiltViewModel
class NotificationActionVM @Inject constructor(
    oneSignalWrapper: OneSignalWrapper
) : ViewModel() {

    val newNotificationAction: Flow<NotificationAction> =
        oneSignalWrapper.notificationClicks.mapNotNull { data ->
            when (data.optString("action")) {
                "discount" -> OpenDiscountBuyNow
                "font" -> OpenFontAction(data.optString("font_id"))
                else -> null
            }
        }
}

sealed interface NotificationAction

data class OpenFontAction(val fontId: String) : NotificationAction

data object OpenDiscountBuyNow : NotificationAction
