/*
 * Drives a single MediaPlayer for previews. playPauseClick stops any current player before
 * starting another, and play prepares the new player asynchronously and starts it once it is
 * ready. A coroutine then polls the position every 100 ms into both progress holders. stopPlay
 * tears everything down and resets progress to 0, and it is also the completion handler, so a
 * finished song clears currentPlay by itself. The LiveData writes mean these methods must run on
 * the main thread.
 */
package com.garlero.music.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.MusicFilesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Preview playback in the music picker: one song at a time, from its file when it is downloaded,
 * else streamed from its url. [currentActive] is the song the user picked, [currentPlay] the one
 * playing, [progressFloat] its position (0..1).
 */
@HiltViewModel
class PlayStateVM @Inject constructor(@ApplicationContext private val context: Context) : ViewModel() {

    val currentActive = MutableLiveData<SongEntity?>()
    val currentPlay = MutableLiveData<SongEntity?>()

    private val _progressFloat = MutableStateFlow(0f)
    val progressFloat: StateFlow<Float> = _progressFloat.asStateFlow()

    private val _progress = MutableLiveData(0)
    /** The position in percent. */
    val progress: LiveData<Int> = _progress

    private var player: MediaPlayer? = null
    private var progressJob: Job? = null

    /** Plays the song, or stops it when it is the one playing. */
    fun playPauseClick(song: SongEntity) {
        if (currentPlay.value == song) {
            stopPlay()
        } else {
            // Releases the old player before creating another, so at most one MediaPlayer exists
            // at a time.
            stopPlay()
            play(song)
        }
    }

    fun pausePlay() {
        // Keeps the player and currentPlay, halting only playback and the progress updates.
        player?.pause()
        progressJob?.cancel()
    }

    fun stopPlay() {
        // Cancelling the poll before release keeps it from reading a released player.
        progressJob?.cancel()
        player?.release()
        player = null
        currentPlay.value = null
        setProgress(0f)
    }

    fun clean() {
        stopPlay()
        currentActive.value = null
    }

    private fun play(song: SongEntity) {
        val file = MusicFilesManager(context).getFileForSongId(song.id)
        // Set before preparing, so a second click on this song while it buffers counts as a stop.
        currentPlay.value = song
        player = MediaPlayer().apply {
            // The local file is used only when the song is marked cached and the file exists;
            // otherwise the url is streamed.
            setDataSource(if (song.cached && file.exists()) file.path else song.url)
            setOnPreparedListener {
                it.start()
                trackProgress(it)
            }
            setOnCompletionListener { stopPlay() }
            // Returns at once; playback and progress polling start in the prepared listener.
            prepareAsync()
        }
    }

    private fun trackProgress(mediaPlayer: MediaPlayer) {
        progressJob = viewModelScope.launch {
            while (isActive) {
                // Skipped while the duration is unknown, which avoids dividing by zero; 30000 of
                // 120000 ms gives 0.25, which is 25 percent.
                if (mediaPlayer.duration > 0) setProgress(mediaPlayer.currentPosition.toFloat() / mediaPlayer.duration)
                delay(100)
            }
        }
    }

    private fun setProgress(value: Float) {
        _progressFloat.value = value
        // Truncates, so 0.257 becomes 25.
        _progress.value = (value * 100).toInt()
    }

    override fun onCleared() {
        // The progress job needs no cancelling here, since viewModelScope ends with the view
        // model.
        player?.release()
        super.onCleared()
    }
}
