// Stand-in for the OneSignal push SDK's notification-click types (com.onesignal:OneSignal):
// a tap hands the listener an event whose notification carries the push's additional data.
package com.onesignal.notifications

import org.json.JSONObject

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}

interface INotificationClickEvent {
    val notification: INotification
}

/**
 * The SDK's INotification also carries the title, body and other fields.
 */
interface INotification {
    val additionalData: JSONObject?
}
