/*
 * Adapts the billing library's EventTracker interface to the app-wide EventTracker object, so
 * billing code reports keys, log text and non-fatal errors through one place.
 */
package com.ixnerex.fontly.events

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventTrackerForBilling @Inject constructor() : com.norrara.billing.EventTracker {
    override fun setFirebaseKey(key: String, value: String) {
        EventTracker.setFirebaseKey(key, value)
    }

    override fun logToCrashLytics(text: String) {
        EventTracker.logToCrashLytics(text)
    }

    override fun trackNonFatalToFirebase(e: Exception) {
        EventTracker.trackNonFatalToFirebase(e)
    }
}
