/*
 * Holds the state of the music picker. The mode in _musicMode drives genres through flatMapLatest,
 * and remote config decides availableModes; both state flows run eagerly in viewModelScope. Tracks
 * reach the music folder through downloadTrack or getCustomSongEntity, and each updates the
 * repository only after the file step has finished.
 */
package com.garlero.music.ui

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.music.core.entity.GenreEntity
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.MusicFilesManager
import com.garlero.music.domain.usecase.CustomSongDownloadedUseCase
import com.garlero.music.domain.usecase.GetGenresUseCase
import com.garlero.music.domain.usecase.SetSongDownloadedUseCase
import com.garlero.music.domain.usecase.apple.GetAppleGenresUseCase
import com.garlero.remoteconfig.GarleroRemoteConfig
import com.ixnerex.commonandroid.core.Resource
import com.ixnerex.commonandroid.utils.DownloadResult
import com.ixnerex.commonandroid.utils.downloadFile
import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import okhttp3.OkHttpClient

/**
 * The music picker: genres of the chosen catalogue, the catalogue switch (the Apple one only when
 * remote config gives an Apple token, after a one-time consent), a user's own audio file, and the
 * download of a chosen track into the music folder.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ChooseTrackVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val filesManager: MusicFilesManager,
    getGenresUseCase: GetGenresUseCase,
    private val setSongDownloadedUseCase: SetSongDownloadedUseCase,
    private val customSongDownloadedUseCase: CustomSongDownloadedUseCase,
    getAppleGenresUseCase: GetAppleGenresUseCase,
    remoteConfig: GarleroRemoteConfig,
    private val okHttpClient: OkHttpClient,
) : ViewModel() {

    private val _musicMode = MutableStateFlow(MusicMode.SIDLY)
    val musicMode: StateFlow<MusicMode> = _musicMode.asStateFlow()

    /**
     * Before config emits, and whenever the token is blank, only SIDLY is offered; otherwise every
     * MusicMode is offered, in declaration order.
     */
    val availableModes: StateFlow<List<MusicMode>> = remoteConfig.getString(APPLE_MUSIC_API_KEY)
        .map { token -> if (token.isBlank()) listOf(MusicMode.SIDLY) else MusicMode.entries }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf(MusicMode.SIDLY))

    /**
     * This flow is cold, so the use case runs again each time genres switches to ITUNES.
     */
    private val appleGenres = flow { emit(getAppleGenresUseCase()) }

    /**
     * flatMapLatest cancels the old mode's flow on each switch, and setting the same mode again
     * changes nothing because a StateFlow drops equal values. The list is empty until the first
     * genres arrive.
     */
    val genres: StateFlow<List<GenreEntity>> = _musicMode
        .flatMapLatest { mode -> if (mode == MusicMode.ITUNES) appleGenres else getGenresUseCase() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The search text of the Apple catalogue; [hasqueryData] tells that there is one, [query] gives each new one. */
    val state = MutableLiveData<String>()
    /**
     * This has no value until state is first set, and an empty query gives false.
     */
    val hasqueryData: LiveData<Boolean> = state.map { it.isNotEmpty() }
    val query: Flow<String> = state.asFlow()

    /** true asks the screen to show the Apple consent dialog. */
    val showConsentDialogEvent = MutableLiveData<Boolean>()

    /**
     * This sets LiveData values directly, so it must be called on the main thread. The mode
     * changes even while consent is still missing.
     */
    fun setMusicMode(mode: MusicMode) {
        _musicMode.value = mode
        // The last check stops an already pending dialog from being asked for a second time.
        if (mode == MusicMode.ITUNES && !context.readBoolean(CONSENT_SHOWN_KEY, false) &&
            showConsentDialogEvent.value != true
        ) {
            showConsentDialogEvent.value = true
        }
    }

    /**
     * The flag is stored first, so later switches to ITUNES raise no event.
     */
    fun saveConsentDialogShown() {
        context.saveBoolean(CONSENT_SHOWN_KEY, true)
        showConsentDialogEvent.value = false
    }

    /** Copies the picked audio into the music folder and stores it as a custom song. */
    fun getCustomSongEntity(id: String, uri: Uri): Flow<SongEntity> = flow {
        // The file is copied before the song is stored. The flow is cold, so each collection
        // copies and stores again.
        filesManager.copyFromUri(uri, id)
        // The title falls back to the id when no name is found, and url keeps the picked uri.
        val song = SongEntity(id = id, title = displayName(uri) ?: id, artist = "", url = uri.toString(), cached = true)
        customSongDownloadedUseCase(song)
        emit(song)
    }.flowOn(Dispatchers.IO)

    /**
     * Downloads the song's audio with its progress (0..1) and marks it downloaded. An Apple song is
     * stored as a custom song, so that a saved project finds it again by id.
     */
    fun downloadTrack(song: SongEntity): Flow<Resource<Float>> =
        okHttpClient.downloadFile(filesManager.getFileForSongId(song.id), song.url).transform { result ->
            when (result) {
                is DownloadResult.Progress -> emit(Resource.Loading(result.progress / 100f))
                is DownloadResult.Error -> emit(Resource.Error(result.message))
                // Percent progress is scaled to 0..1 above, so 50 becomes Loading(0.5f). The mode
                // is read here, when the download ends, not when it began.
                DownloadResult.Success -> {
                    if (_musicMode.value == MusicMode.ITUNES) customSongDownloadedUseCase(song.copy(cached = true))
                    else setSongDownloadedUseCase(song.id)
                    // This is emitted only after the song has been stored or marked.
                    emit(Resource.Success(1f))
                }
            }
        }

    /**
     * Only DISPLAY_NAME is requested, so it is column 0, and a null cursor or no row gives null.
     * The last extension is cut: My Song.mp3 gives My Song, a.b.mp3 gives a.b, and a name with no
     * dot stays whole.
     */
    private fun displayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0)?.substringBeforeLast('.') else null
        }

    companion object {
        private const val APPLE_MUSIC_API_KEY = "apple_music_api_key"
        private const val CONSENT_SHOWN_KEY = "itunes_consent_shown"
    }
}
