package com.ixnerex.fontly.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps a single integer counter in a Preferences DataStore file named custom_font_settings and
 * exposes it as a Flow. The delegate sits at top level, so every Context in the process shares one
 * DataStore for that file.
 */
private val Context.customFontSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "custom_font_settings")

private val NEXT_FONT_ID = intPreferencesKey("next_font_id")

/**
 * nextFontId counts the fonts the user has added; it gives the next one its id.
 */
data class CustomFontSettings(val nextFontId: Int)

class CustomFontSettingsRepo @Inject constructor(
    @ApplicationContext val context: Context
) {
    // A missing key reads as 0, so nextFontId is 0 until the first increment.
    val settings: Flow<CustomFontSettings> =
        context.customFontSettingsDataStore.data.map { CustomFontSettings(it[NEXT_FONT_ID] ?: 0) }

    // The read and the write happen inside one edit, so two concurrent calls raise the counter by
    // two instead of losing one; for example, 0 becomes 1 and then 2.
    suspend fun incrementCounter() {
        context.customFontSettingsDataStore.edit { it[NEXT_FONT_ID] = (it[NEXT_FONT_ID] ?: 0) + 1 }
    }
}
