/*
 * One DataStore per process, kept in lastusedtabsettings.pb and encoded with the last-used tab
 * serializer.
 */
package com.ixnerex.fontly.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.ixnerex.fontly.LastUsedTabSettings

val Context.lastUsedTabSettingsDataStore: DataStore<LastUsedTabSettings> by dataStore(
    fileName = "lastusedtabsettings.pb",
    serializer = LastUsedTabSettingsSerializer
)
