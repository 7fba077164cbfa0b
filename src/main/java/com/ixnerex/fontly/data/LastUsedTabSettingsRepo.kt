/*
 * Exposes the saved last-used tab setting as a flow and changes it through the context's proto
 * DataStore.
 */
package com.ixnerex.fontly.data

import android.content.Context
import com.ixnerex.fontly.LastUsedTabSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LastUsedTabSettingsRepo @Inject constructor(
    @ApplicationContext val context: Context
) {
    val settings: Flow<LastUsedTabSettings> = context.lastUsedTabSettingsDataStore.data

    suspend fun changeLastTabUsed(tabIndex: Int) {
        // DataStore runs this read-modify-write as one step and then writes it to disk; the
        // builder keeps every other field.
        context.lastUsedTabSettingsDataStore.updateData {
            it.toBuilder().setLatsUsedTabIndex(tabIndex).build()
        }
    }

}
