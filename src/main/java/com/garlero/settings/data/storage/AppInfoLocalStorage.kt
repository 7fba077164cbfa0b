/*
 * Keeps a list of SettingAppInfo records in a Preferences DataStore, stored as a set of JSON
 * strings under one key. The items flow decodes every stored string again each time the
 * preferences change. saveItem reads the current list once, drops any entry with the same package
 * name, appends the new item and writes the whole set back through save.
 */
package com.garlero.settings.data.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.garlero.settings.model.SettingAppInfo
import com.ixnerex.commonandroid.utils.getDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AppInfoLocalStorage @Inject constructor(
    @ApplicationContext val context: Context
){
    /**
     * With ignoreUnknownKeys, stored JSON that has extra fields still decodes.
     */
    val json: Json = Json { ignoreUnknownKeys = true }
    private val dataStore = context.getDataStore()

    val items: Flow<List<SettingAppInfo>> = dataStore
        .data
        .map { preferences ->
            val data = preferences[APP_INFO_KEY] ?: setOf()
            // A missing key gives an empty list, and the list order follows the stored set's
            // iteration order.
            data.map {
                json.decodeFromString<SettingAppInfo>(it)
            }
        }

    private suspend fun save(items: List<SettingAppInfo>){
        dataStore.edit {
            // This replaces the whole stored set, so entries that encode to the same JSON string
            // collapse into one.
            it[APP_INFO_KEY] = items.map {
                json.encodeToString(it)
                }.toSet()
        }
    }

    // Replaces any stored entry with the same package name
    suspend fun saveItem(item: SettingAppInfo){
        // Only the first emitted snapshot is used; if the flow ends without emitting, the list
        // starts empty.
        val list = items.firstOrNull()?.toMutableList() ?: mutableListOf()
        list.removeAll { it.packageName == item.packageName }
        list.add(item)
        save(list)
    }

    companion object {
        internal val APP_INFO_KEY: Preferences.Key<Set<String>> = stringSetPreferencesKey("apps_info_list_key")
    }
}
