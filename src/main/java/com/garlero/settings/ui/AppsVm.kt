/*
 * Turns the apps use case's flow into Compose state, starting from an empty list.
 */
package com.garlero.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.settings.data.GetAppsInfoUseCase
import com.garlero.settings.model.SettingAppInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

data class AppsState(val apps: List<SettingAppInfo>)

/** Holds the "our apps" list of the settings drawer. */
@HiltViewModel
class AppsVm @Inject constructor(getApps: GetAppsInfoUseCase) : ViewModel() {

    /**
     * The upstream stays active for 5000 ms after the last collector leaves, so a quick
     * recomposition or rotation does not restart it, and the last list is kept meanwhile.
     */
    private val apps = getApps().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    @Composable
    fun present(): AppsState = AppsState(apps.collectAsState().value)
}
