// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), whose start-up talks to
// OneSignal's servers at once and so can't run here. With no push service, its calls do nothing;
// click listeners are kept in a list, so a test can deliver a notification tap as the SDK would.
package com.onesignal

import android.content.Context
import com.onesignal.notifications.INotificationClickListener

object OneSignal {
    /**
     * This does nothing, while the SDK starts up and registers the device for push.
     */
    fun initWithContext(context: Context, appId: String) {}

    fun login(externalId: String) {}

    object User {
        fun addTag(key: String, value: String) {}
    }

    object Notifications {
        val clickListeners = mutableListOf<INotificationClickListener>()

        fun addClickListener(listener: INotificationClickListener) {
            clickListeners.add(listener)
        }
    }
}
