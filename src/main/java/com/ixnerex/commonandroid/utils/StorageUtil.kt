/*
 * Shared storage helpers. There is one Preferences DataStore named common_prefs, reached through
 * the application context so all callers share one instance. There are also SharedPreferences
 * helpers using a file of the same name. The two stores are separate files, so a value saved with
 * saveInt is not seen by getValue.
 */
package com.ixnerex.commonandroid.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val PREFS_NAME = "common_prefs"

/**
 * The delegate must stay the only DataStore on this name in the process; a second one for the same
 * file fails when used.
 */
private val Context.commonDataStore: DataStore<Preferences> by preferencesDataStore(name = PREFS_NAME)

fun Context.getDataStore(): DataStore<Preferences> = applicationContext.commonDataStore

fun <T> getValue(context: Context, key: Preferences.Key<T>, defValue: T): Flow<T> = flow {
    // The collector receives this flow's emitter together with the key and the default.
    context.getDataStore().data.collect(StorageUtilGetValueCollector(this, key, defValue))
}

suspend fun <T> save(context: Context, key: Preferences.Key<T>, value: T) {
    // edit is an atomic read-modify-write on the store.
    context.getDataStore().edit { it[key] = value }
}

fun Context.readBoolean(key: String, defValue: Boolean): Boolean =
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue)

fun Context.saveBoolean(key: String, value: Boolean) {
    // apply writes to disk asynchronously; the in-memory value changes at once.
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
}

fun Context.readInt(key: String, defValue: Int): Int =
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defValue)

fun Context.saveInt(key: String, value: Int) {
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
}
