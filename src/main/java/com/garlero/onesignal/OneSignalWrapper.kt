/*
 * initOneSignal must run first: it starts the SDK, logs the user in, tags it and installs the
 * click listener, which feeds the channel that notificationClicks exposes.
 */
package com.garlero.onesignal

import android.content.Context
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import org.json.JSONObject

/**
 * Starts OneSignal push for this app and ties the device to the app's own user id, so pushes can
 * be sent to that user; the app name goes along as a tag.
 */
@Singleton
class OneSignalWrapper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /** Each tapped notification's additional data, handed out once even if it came before anyone listened. */
    private val clicks = Channel<JSONObject>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each click to only one collector; with several collectors, the clicks
     * are split among them.
     */
    val notificationClicks: Flow<JSONObject> = clicks.receiveAsFlow()

    fun initOneSignal(appId: String, userId: String, appName: String) {
        OneSignal.initWithContext(context, appId)
        OneSignal.login(userId)
        OneSignal.User.addTag("app_name", appName)
        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                // trySend never suspends the SDK callback and drops the click if the buffer is
                // full; missing data becomes an empty object.
                clicks.trySend(event.notification.additionalData ?: JSONObject())
            }
        })
    }
}
