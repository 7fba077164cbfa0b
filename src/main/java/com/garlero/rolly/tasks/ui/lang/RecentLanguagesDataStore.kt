/*
 * Keeps one language code under a single string key in the shared tasks DataStore.
 */
package com.garlero.rolly.tasks.ui.lang

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import com.garlero.rolly.tasks.util.getValue
import com.garlero.rolly.tasks.util.save
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The code of the language last chosen for a task.
 */
class RecentLanguagesDataStore @Inject constructor(@ApplicationContext private val context: Context) {

    private val recentKey = stringPreferencesKey("recent_language_code")

    /**
     * Emits on every change, giving defLanguage's code while nothing is stored, so callers always
     * receive a code and never null.
     */
    fun readRecentCode(): Flow<String> =
        context.getValue(recentKey, LanguageSource.defLanguage.code).map { it ?: LanguageSource.defLanguage.code }

    suspend fun saveRecent(code: String) {
        // Replaces the previous code; the code is not checked against LanguageSource.
        context.save(recentKey, code)
    }
}
