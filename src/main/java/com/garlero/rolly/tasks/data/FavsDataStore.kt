/*
 * Keeps the favourite task ids as one string set in Preferences DataStore under a single key.
 * saveIds writes the full set it is given, so callers pass the changed set rather than a single
 * id.
 */
package com.garlero.rolly.tasks.data

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.garlero.rolly.tasks.util.getValue
import com.garlero.rolly.tasks.util.save
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Ids of the favourite tasks, predefined and user ones alike.
 */
class FavsDataStore @Inject constructor(@ApplicationContext private val context: Context) {

    private val favsKey = stringSetPreferencesKey("favourite_task_ids")

    /**
     * orEmpty covers a null value, so collectors get an empty set rather than null.
     */
    fun readIds(): Flow<Set<String>> = context.getValue(favsKey, emptySet()).map { it.orEmpty() }

    suspend fun saveIds(ids: Set<String>) {
        context.save(favsKey, ids)
    }
}
