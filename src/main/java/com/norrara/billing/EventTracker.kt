/*
 * An implementation gets key-value pairs, plain log lines and caught exceptions, one method for
 * each.
 */
package com.norrara.billing

/**
 * Where the billing library sends its crash keys, log lines and non-fatal errors; the app
 * supplies the implementation.
 */
interface EventTracker {
    fun setFirebaseKey(key: String, value: String)

    fun logToCrashLytics(text: String)

    fun trackNonFatalToFirebase(e: Exception)
}
