/*
 * Keeps starred story template ids as one string set in Preferences DataStore, read as a flow and
 * edited one id at a time.
 */
package com.ixnerex.fontly.ui.templates.story

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.ixnerex.commonandroid.utils.getDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SimpleStarredHolder(private val context: Context) : StoryStarredTemplates {

    /**
     * Saved stars live under this name, so changing it makes previously saved stars unreachable.
     */
    val KEY = stringSetPreferencesKey("starredIds")

    val flow: Flow<Set<String>> = context.getDataStore().data.map { p ->
        p[KEY] ?: emptySet()
    }

    override suspend fun setStarred(id: String, isStarred: Boolean) {
        context.getDataStore().edit { p ->
            val set = (p[KEY] ?: emptySet()).toMutableSet()
            // Adding an id already present, or removing one that is absent, leaves the set
            // unchanged.
            if (isStarred) set.add(id) else set.remove(id)
            p[KEY] = set
        }
    }

    override val idsSetFlow: Flow<Set<String>>
        get() = flow

}
