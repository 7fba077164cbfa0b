/*
 * Records feature use: trackFeatureUsage increments today's counter in the DataStore and then logs
 * an event; the limit method only logs.
 */
package com.ixnerex.commonandroid.utils

import android.content.Context
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import com.garlero.core.analytics.analyticsTracker

/**
 * Reports a feature's use (and counts it for today's FeatureUsageCounter) or a use refused at the
 * limit, as analytics events.
 */
class FeatureUsageFirebaseTracker(private val context: Context) {

    suspend fun trackFeatureUsage(feature: String) {
        // The read and the write happen in one edit transaction, so concurrent calls don't lose
        // counts. A missing entry counts from 0.
        context.getDataStore().edit { it[todayUsageKey(feature)] = (it[todayUsageKey(feature)] ?: 0) + 1 }
        // Logged only after the increment has been written.
        analyticsTracker.trackEvent("feature_used", bundleOf("feature" to feature))
    }

    fun trackFeatureLimitReachedUsage(feature: String) {
        analyticsTracker.trackEvent("feature_limit_reached", bundleOf("feature" to feature))
    }
}
