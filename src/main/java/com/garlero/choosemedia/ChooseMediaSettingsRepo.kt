/*
 * Stores the media picker's last tab by enum name under one string key, and reads it back as a
 * flow of ChooseMediaType.
 */
package com.garlero.choosemedia

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garlero.choosemedia.ui.ChooseMediaType
import com.ixnerex.commonandroid.utils.getValue
import com.ixnerex.commonandroid.utils.save
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Keeps the picker's last used tab.
 */
class ChooseMediaSettingsRepo @Inject constructor(@ApplicationContext private val context: Context) {
    private val lastTabKey = stringPreferencesKey("chooseMediaLastTab")

    /**
     * A stored name that no entry has emits nothing rather than a default, so renaming an entry
     * loses the saved tab.
     */
    val lastUsedTab: Flow<ChooseMediaType> =
        getValue(context, lastTabKey, "").mapNotNull { name -> ChooseMediaType.entries.firstOrNull { it.name == name } }

    suspend fun saveLastUsedTab(type: ChooseMediaType) = save(context, lastTabKey, type.name)
}
