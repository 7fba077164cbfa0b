/*
 * A Hilt view model that counts tutorial page reads in a Preferences DataStore named
 * tutorial_pages. pagesValues gives every stored count keyed by page name, and incrementPage adds
 * one to a page's count; the new total then appears in pagesValues.
 */
package com.ixnerex.onboarding

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The delegate gives a single DataStore per process for this name, shared by every instance of the
 * view model.
 */
private val Context.tutorialDataStore: DataStore<Preferences> by preferencesDataStore(name = "tutorial_pages")

/**
 * Counts how many times each tutorial page has been read; the counts outlive the process.
 */
@HiltViewModel
class TutorialViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : ViewModel() {

    val pagesValues: Flow<Map<String, Int>> = context.tutorialDataStore.data.map { prefs ->
        prefs.asMap().entries.associate { (key, value) -> key.name to value as Int }
    }

    fun incrementPage(page: String) {
        val key = intPreferencesKey(page)
        viewModelScope.launch {
            // edit is one read-modify-write, so two quick increments both count; a page never read
            // before starts from 0 and becomes 1.
            context.tutorialDataStore.edit { it[key] = (it[key] ?: 0) + 1 }
        }
    }
}
