// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), whose start-up talks to
// OneSignal's servers at once and so can't run here. With no push service, its calls do nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    fun initWithContext(context: Context, appId: String) {}

    fun login(externalId: String) {}

    object User {
        fun addTag(key: String, value: String) {}
    }
}
