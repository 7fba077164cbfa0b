/*
 * View model that records which tab was used and exposes the saved index. Writes run in
 * viewModelScope, so a write still pending when the view model is cleared is cancelled.
 */
package com.ixnerex.fontly.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LastUsedTabVm @Inject constructor(
    val lastUsedTabSettingsRepo: LastUsedTabSettingsRepo
) : ViewModel() {

    fun usedTab(tabIndex: Int) {
        viewModelScope.launch {
            lastUsedTabSettingsRepo.changeLastTabUsed(tabIndex)
        }
    }

    /**
     * Each read builds a new mapped flow; before any write it emits the default 2.
     */
    val lastUsedTab: Flow<Int>
        get() = lastUsedTabSettingsRepo.settings.map { it.latsUsedTabIndex }

}
