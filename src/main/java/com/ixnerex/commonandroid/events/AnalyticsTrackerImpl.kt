/*
 * Implements the shared AnalyticsTracker interface by passing each call's name and params, null
 * included, straight to EventTracker.
 */
package com.ixnerex.commonandroid.events

import android.os.Bundle
import com.garlero.core.analytics.AnalyticsTracker
import com.ixnerex.fontly.events.EventTracker

/**
 * Sends the shared modules' events through the app's EventTracker.
 */
class AnalyticsTrackerImpl : AnalyticsTracker {
    override fun trackEvent(name: String, params: Bundle?) {
        EventTracker.trackEvent(name, params)
    }
}
