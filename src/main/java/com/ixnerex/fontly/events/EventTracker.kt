/*
 * Single entry point for app analytics: trackEvent hands the event name and optional Bundle to a
 * private Firebase method, while the other methods take Firebase keys, Crashlytics text and
 * non-fatal exceptions.
 */
package com.ixnerex.fontly.events

import android.content.Context
import android.os.Bundle

object EventTracker {
    val FIREBASE_TRACKING_ENABLED = true

    fun trackEvent(name: String, params: Bundle? = null) {
        trackToFirebase(name, params)
    }

    fun initialize(context: Context, userId: String) {
    }

    fun setFirebaseKey(key: String, value: String) {
    }

    fun logToCrashLytics(text: String) {
    }

    fun trackNonFatalToFirebase(e: Exception) {
    }

    private fun trackToFirebase(name: String, params: Bundle?) {
    }

}
