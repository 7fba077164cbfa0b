/*
 * Simulates a push tap by calling the last click listener registered with OneSignal, with a
 * notification whose additional data is the given JSON. The discount action opens the promo with
 * its -50% offer. Activate discount leaves userPremium false and the promo open, and the close
 * icon returns to the home. The promo must be gone after the close, not just hidden behind it.
 */
package com.ixnerex.fontly

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.garlero.apphudbuy.ApphudBillingViewModel
import com.onesignal.OneSignal
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tapped push with the discount action opens the promo paywall over the templates home. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest : AppTest() {

    // As the push SDK does: the tap goes to the click listener this app registered at its start
    private fun tap(data: String) = OneSignal.Notifications.clickListeners.last().onClick(object : INotificationClickEvent {
        // The event carries only the notification. Its additional data is parsed from the given
        // string, so malformed JSON throws before the listener is called.
        override val notification = object : INotification {
            override val additionalData = JSONObject(data)
        }
    })

    @Test
    fun discountPushOpensThePromoPaywall() {
        val activity = startAgain()
        await("Hello")
        tap("""{"action":"discount"}""")
        await("Activate discount")
        rule.onNodeWithText("-50%").assertExists()

        // no store here: the purchase leaves the user unpaid and the offer open
        rule.onNodeWithText("Activate discount").performClick()
        rule.waitForIdle()
        // The activity's own billing view model is read; false means that the tap on Activate
        // discount bought nothing.
        assertFalse(ViewModelProvider(activity)[ApphudBillingViewModel::class.java].userPremium.value)
        rule.onNodeWithText("Activate discount").assertExists()

        rule.onNodeWithContentDescription("Close icon").performClick()
        await("Hello")
        rule.onNodeWithText("Activate discount").assertDoesNotExist()
    }
}
