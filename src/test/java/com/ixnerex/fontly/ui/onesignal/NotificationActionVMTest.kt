/*
 * Feeds click events straight to OneSignal's registered click listeners and checks that
 * NotificationActionVM turns them into app actions. The wrapper is initialised before the view
 * model is built, so its listener is in place when the taps arrive. Taps made before collection
 * starts must still be delivered, and taps with no data or an unknown action must yield nothing.
 */
package com.ixnerex.fontly.ui.onesignal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.garlero.onesignal.OneSignalWrapper
import com.onesignal.OneSignal
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Tapped pushes routed to app actions by NotificationActionVM, built as the Dagger component builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationActionVMTest {
    /**
     * Builds a click event whose notification carries the given JSON as additionalData, or null
     * when data is null, and hands it to every registered listener in turn.
     */
    private fun tap(data: String?) = OneSignal.Notifications.clickListeners.forEach {
        it.onClick(object : INotificationClickEvent {
            override val notification = object : INotification {
                override val additionalData = data?.let { JSONObject(it) }
            }
        })
    }

    @Test
    fun tapsBecomeActionsAndOtherPushesAreIgnored() {
        // Removing listeners left by earlier tests means each tap reaches only this test's
        // wrapper.
        OneSignal.Notifications.clickListeners.clear()
        val wrapper = OneSignalWrapper(ApplicationProvider.getApplicationContext())
        wrapper.initOneSignal("app", "user", "Editor")
        val vm = NotificationActionVM(wrapper)

        // taps made before the screen listens are still handed out, each once
        tap("""{"action":"discount"}""")
        tap(null)
        tap("""{"action":"survey"}""")
        tap("""{"action":"font","font_id":"12"}""")

        // take(2) stops after the two expected actions. withTimeout fails the test after five
        // seconds if fewer arrive, for example if a tap made before collection was lost.
        val actions = runBlocking { withTimeout(5000) { vm.newNotificationAction.take(2).toList() } }
        assertEquals(listOf(OpenDiscountBuyNow, OpenFontAction("12")), actions)
    }
}
