/*
 * Shares one tracker through a companion field that the analyticsTracker property reads at each
 * access, so events always go to whichever tracker was set last.
 */
package com.garlero.core.analytics

import android.os.Bundle

/**
 * Events reported by the shared modules; the app sets the implementation at start. Events sent
 * before that are dropped.
 */
interface AnalyticsTracker {
    fun trackEvent(name: String, params: Bundle? = null)

    companion object {
        internal var instance: AnalyticsTracker = object : AnalyticsTracker {
            override fun trackEvent(name: String, params: Bundle?) {
            }
        }

        fun setInstance(tracker: AnalyticsTracker) {
            instance = tracker
        }
    }
}

val analyticsTracker: AnalyticsTracker
    get() = AnalyticsTracker.instance
