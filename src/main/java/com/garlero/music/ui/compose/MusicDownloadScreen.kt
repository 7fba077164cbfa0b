/*
 * Shows download progress for a song and reports the result through callbacks. Once on entry, a
 * cached song goes straight to onSuccess; otherwise ChooseTrackVM.downloadTrack is collected.
 * Progress values from that flow are stored in local state, which feeds the loading UI. If entity
 * is null, nothing starts and progress stays at 0.
 */
package com.garlero.music.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.ChooseTrackVM
import com.ixnerex.commonandroid.compose.LoadingState
import com.ixnerex.commonandroid.compose.LocalResourceLoadingLayout
import com.ixnerex.commonandroid.core.Resource
import com.ixnerex.commonandroid.ui.LoadingScreen
import com.ixnerex.commonandroid.ui.LoadingType

@Composable
fun MusicDownloadScreen(onDismiss: () -> Unit = {}, onSuccess: (SongEntity) -> Unit = {}, entity: SongEntity? = null) {
    val vm: ChooseTrackVM = hiltViewModel()
    val progress = remember {
        mutableStateOf(0f)
    }
    // Keyed on Unit, so a later change of entity does not restart the download.
    LaunchedEffect(Unit) {
        entity?.let {
            if (it.cached) {
                onSuccess(it)
            } else {
                vm
                    .downloadTrack(it)
                    .collect { resource ->
                        // Report progress while downloading, hand the song over once it is done
                        when (resource) {
                            is Resource.Success -> onSuccess(it)
                            is Resource.Error -> onDismiss()
                            else -> resource.data?.let { value -> progress.value = value }
                        }
                    }
            }
        }
    }
    // derivedStateOf rebuilds the LoadingState only when progress.value changes.
    val loadingState = remember {
        derivedStateOf {
            LoadingState(
                progress = progress.value,
                type = LoadingType.DOWNLOADING_MEDIA,
            )
        }
    }
    // A layout provided through the composition local takes precedence. Otherwise the fallback
    // screen gets a whole percentage, e.g. 0.425 becomes 42.
    LocalResourceLoadingLayout.current?.invoke(loadingState)
        ?: LoadingScreen((progress.value * 100).toInt(), type = LoadingType.DOWNLOADING_MEDIA)
}
