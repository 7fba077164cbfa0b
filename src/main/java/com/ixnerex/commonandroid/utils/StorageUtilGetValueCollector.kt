/*
 * Narrows a Preferences stream to one key: each snapshot emits the stored value, or defValue when
 * the key is absent, to the wrapped collector.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class StorageUtilGetValueCollector<T>(
    private val collector: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val defValue: T
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val stored: T? = value[key]
        val t = stored ?: defValue
        collector.emit(t)
    }
}
