/*
 * Extension helpers over one preferences DataStore file named tasks_settings, which every caller
 * reaches through its Context.
 */
package com.garlero.rolly.tasks.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate keeps a single DataStore for this file. Opening a second DataStore on the
 * same file in one process fails.
 */
internal val Context.tasksDataStore: DataStore<Preferences> by preferencesDataStore(name = "tasks_settings")

/**
 * The stored value under key, or default while none is stored.
 */
fun <T> Context.getValue(key: Preferences.Key<T>, default: T): Flow<T?> =
    tasksDataStore.data.map { it[key] ?: default }

/**
 * edit reads, changes and writes atomically, and it suspends until the change is saved.
 */
suspend fun <T> Context.save(key: Preferences.Key<T>, value: T) {
    tasksDataStore.edit { it[key] = value }
}
