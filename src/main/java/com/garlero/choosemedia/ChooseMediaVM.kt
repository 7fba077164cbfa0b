/*
 * Lets the picker read the last tab as a flow and record a new one by assigning lastMediaType.
 */
package com.garlero.choosemedia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.choosemedia.ui.ChooseMediaType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The picker's tab memory: a chosen tab is stored, and the next picker opens on it.
 */
@HiltViewModel
class ChooseMediaVM @Inject constructor(private val repo: ChooseMediaSettingsRepo) : ViewModel() {
    val lastUsedTab: Flow<ChooseMediaType> = repo.lastUsedTab

    var lastMediaType: ChooseMediaType? = null
        set(value) {
            field = value
            // Null changes only the field and leaves the stored tab. A save still running when the
            // view model is cleared is cancelled along with viewModelScope.
            if (value != null) viewModelScope.launch { repo.saveLastUsedTab(value) }
        }
}
