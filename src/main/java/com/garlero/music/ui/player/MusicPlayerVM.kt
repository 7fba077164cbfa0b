/*
 * playSong loads a song into one MediaPlayer and calls resume, which starts it along with a
 * coroutine that every 50 ms wraps the position back into the trim range and publishes both
 * progress values. playPause, stopPlaying, setStartEndValues and the volume calls steer that same
 * player and job, and onCleared releases the player.
 */
package com.garlero.music.ui.player

import android.app.Application
import android.media.MediaPlayer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.MusicFilesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Plays the editor's song from its file, looping over the trim range set by [setStartEndValues]
 * (percent of the track). [progressFloat] is the position within the trim range in percent,
 * [progressFloatRelative] the position within the whole track (0..1).
 */
@HiltViewModel
class MusicPlayerVM @Inject constructor(
    app: Application,
    private val musicFilesManager: MusicFilesManager,
) : AndroidViewModel(app) {

    private val _playing = MutableStateFlow(false)
    val playing: StateFlow<Boolean> = _playing.asStateFlow()

    private val _progressFloat = MutableStateFlow(0f)
    val progressFloat: StateFlow<Float> = _progressFloat.asStateFlow()

    private val _progressFloatRelative = MutableStateFlow(0f)
    val progressFloatRelative: StateFlow<Float> = _progressFloatRelative.asStateFlow()

    private var player: MediaPlayer? = null
    /**
     * Kept so that replaying the same song reuses the prepared player.
     */
    private var songId: String? = null
    private var progressJob: Job? = null
    /**
     * Trim bounds in percent of the track, 0 and 100 until setStartEndValues sets them.
     */
    private var start = 0f
    private var end = 100f
    /**
     * Remembered so a player created later for another song gets the same volume.
     */
    private var muted = false

    fun isPlaying(): LiveData<Boolean> = playing.asLiveData()

    /** Starts the song from the start of the trim range (keeps the loaded file for the same song). */
    fun playSong(song: SongEntity) {
        // A different song releases the old player, then prepares the new file synchronously
        // before the seek below.
        if (songId != song.id) {
            player?.release()
            player = MediaPlayer().apply {
                setDataSource(musicFilesManager.getFileForSongId(song.id).path)
                prepare()
            }
            songId = song.id
            // A fresh MediaPlayer starts at full volume, so the mute setting is applied again.
            applyVolume()
        }
        seekToPercent(start)
        resume()
    }

    fun playPause() {
        // Does nothing when no song has been loaded yet.
        if (_playing.value) stopPlaying() else if (player != null) resume()
    }

    fun stopPlaying() {
        // The loop is cancelled first; otherwise its not-playing branch would start the player
        // again.
        progressJob?.cancel()
        player?.takeIf { it.isPlaying }?.pause()
        _playing.value = false
    }

    fun setStartEndValues(start: Float, end: Float) {
        this.start = start
        this.end = end
        // While paused the position is left where it is.
        if (_playing.value) seekToPercent(start)
    }

    /** Seeks to a position (0..1) of the whole track. */
    fun setRelativeProgress(relative: Float) = seekToPercent(relative * 100f)

    fun setVolumeMuted(muted: Boolean) {
        this.muted = muted
        applyVolume()
    }

    fun mutePlayer() = setVolumeMuted(true)

    fun unMutePlayer() = setVolumeMuted(false)

    private fun resume() {
        val mediaPlayer = player ?: return
        mediaPlayer.start()
        _playing.value = true
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (isActive) {
                val duration = mediaPlayer.duration.toFloat()
                // The duration can be non-positive before it is known; progress is then left
                // unchanged.
                if (duration > 0) {
                    val percent = mediaPlayer.currentPosition / duration * 100f
                    // Past the end of the trim range it starts again from its start.
                    if (percent >= end || !mediaPlayer.isPlaying) {
                        seekToPercent(start)
                        // The player also stops by itself at the track end, so it is started
                        // again; this keeps the range looping even when end is 100.
                        if (!mediaPlayer.isPlaying) mediaPlayer.start()
                    }
                    // A zero or inverted range falls back to 100 to avoid dividing by zero.
                    // Example: start 20, end 60 and position 40% give (40 − 20) / 40 × 100 = 50.
                    val range = (end - start).takeIf { it > 0f } ?: 100f
                    _progressFloat.value = ((percent - start) / range * 100f).coerceIn(0f, 100f)
                    _progressFloatRelative.value = mediaPlayer.currentPosition / duration
                }
                delay(50)
            }
        }
    }

    private fun seekToPercent(percent: Float) {
        val mediaPlayer = player ?: return
        // Example: a duration of 200000 ms at 25% seeks to 50000 ms.
        mediaPlayer.seekTo((mediaPlayer.duration * percent / 100f).toInt())
    }

    private fun applyVolume() {
        val volume = if (muted) 0f else 1f
        player?.setVolume(volume, volume)
    }

    override fun onCleared() {
        player?.release()
        super.onCleared()
    }
}
