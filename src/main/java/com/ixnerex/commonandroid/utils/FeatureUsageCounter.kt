/*
 * Reads a feature's use count for the day from the shared DataStore. The key embeds the date in
 * the device's time zone, so counts restart each calendar day.
 */
package com.ixnerex.commonandroid.utils

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * How many times a feature has been used today (counted by FeatureUsageFirebaseTracker).
 */
class FeatureUsageCounter(private val context: Context) {
    /**
     * The date key is fixed when this is called, so the flow keeps following that day's entry,
     * with 0 as the default.
     */
    fun getCurrentCounter(feature: String): Flow<Int> = getValue(context, todayUsageKey(feature), 0)
}

/** The key of the feature's use count for the current day; a new day starts from 0. */
internal fun todayUsageKey(feature: String) =
    intPreferencesKey("feature_usage_${feature}_" + SimpleDateFormat("yyyyMMdd", Locale.US).format(Date()))
