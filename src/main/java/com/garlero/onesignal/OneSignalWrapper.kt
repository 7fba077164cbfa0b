package com.garlero.onesignal

import android.content.Context
import com.onesignal.OneSignal
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Starts OneSignal push for this app and ties the device to the app's own user id, so pushes can
 * be sent to that user; the app name goes along as a tag.
 */
@Singleton
class OneSignalWrapper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun initOneSignal(appId: String, userId: String, appName: String) {
        OneSignal.initWithContext(context, appId)
        OneSignal.login(userId)
        OneSignal.User.addTag("app_name", appName)
    }
}
