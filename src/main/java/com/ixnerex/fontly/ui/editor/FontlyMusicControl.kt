/*
 * Builds the editor's trim panel. AudioVideoTrim reads the song, the trim ranges, the video URI
 * and the animation progress from FontlyEditorVM. It passes them as plain values and callbacks to
 * TrimTabsContent, which draws a time readout, video and audio tabs, and either the video frame
 * trimmer or the song waveform. Trim edits go back only through the passed setters. Tab clicks
 * only report the requested mode through onUnbundleClick, so the caller chooses which mode is
 * shown.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.compose.MusicAudioWave
import com.garlero.music.ui.compose.MusicTrack
import com.garlero.music.ui.compose.NoSelectedSong
import com.garlero.music.ui.player.MusicPlayerVM
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.commonandroid.ui.components.TimeIndicatorsRow
import com.ixnerex.commonandroid.ui.components.video.LoadVideoFramesInState
import com.ixnerex.commonandroid.ui.components.video.rememberVideoDuration
import com.ixnerex.commonandroid.ui.components.video.rememberVideoTimelineState
import com.ixnerex.fontly.R
import java.io.File

/**
 * Entry point that connects FontlyEditorVM to TrimTabsContent. initialMode is forwarded unchanged
 * on every recomposition, so switching tabs needs the caller to pass a new value.
 */
@Composable
fun AudioVideoTrim(
    modifier: Modifier = Modifier,
    editorVM: FontlyEditorVM,
    initialMode: TrimMode = TrimMode.VIDEO,
    onUnbundleClick: (TrimMode) -> Unit = {},
    previewProgress: Float? = null,
) {
    val currentSong by editorVM.currentSong.collectAsState()
    val songTrimValues by editorVM.songTrimValues.collectAsState()
    val videoTrimValues by editorVM.videoTrimValues.collectAsState()
    val videoUri by editorVM.videoUri.collectAsState()
    // Playback position scaled to the length of the trimmed video range
    val positionProgress by remember {
        derivedStateOf {
            editorVM.animationProgressState.value.toFloat() * (videoTrimValues.second - videoTrimValues.first)
        }
    }
    TrimTabsContent(
        modifier = modifier,
        song = currentSong,
        songTrimValues = songTrimValues,
        videoTrimValues = videoTrimValues,
        videoUri = videoUri,
        previewProgress = previewProgress,
        setSongTrimValues = { editorVM.setSongTrimValues(it) },
        setVideoTrimValues = editorVM::setVideoTrimValues,
        progress = positionProgress,
        getSongFile = editorVM::getSongFile,
        trimMode = initialMode,
        onUnbundleClick = onUnbundleClick,
    )
}

/**
 * Stateless body of the trim panel, so the preview can call it with fixed values. songTrimValues
 * must hold at least two entries, because AUDIO mode reads indices 0 and 1 directly.
 */
@Composable
private fun TrimTabsContent(
    modifier: Modifier = Modifier,
    setSongTrimValues: (List<Float>) -> Unit,
    setVideoTrimValues: (Float, Float) -> Unit,
    song: SongEntity?,
    songTrimValues: List<Float>,
    videoTrimValues: Pair<Float, Float>,
    videoUri: Uri?,
    progress: Float? = null,
    previewProgress: Float? = null,
    getSongFile: (String) -> File? = { _ -> null },
    trimMode: TrimMode = TrimMode.VIDEO,
    onUnbundleClick: (TrimMode) -> Unit = {},
) {
    // The timeline state is created even when there is no video, so the same state object survives
    // if a URI arrives later.
    val videoTimelineState = rememberVideoTimelineState()

    if (videoUri != null) {
        LoadVideoFramesInState(
            state = videoTimelineState,
            6f,
            uri = videoUri,
        )
    }

    val context = LocalContext.current

    // duration is multiplied by the video trim fractions below, so the readout is in the same unit
    // that rememberVideoDuration returns.
    val duration by rememberVideoDuration(
        uri = videoUri,
        context = context,
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        when (trimMode) {
            TrimMode.VIDEO -> {
                // With duration 8 and trim 0.25 to 0.75, this shows start 2, end 6 and a span of
                // 4.
                TimeIndicatorsRow(
                    modifier = Modifier,
                    startTime = videoTrimValues.first * duration,
                    endTime = videoTrimValues.second * duration,
                    duration = (videoTrimValues.second - videoTrimValues.first) * duration,
                )
            }

            TrimMode.AUDIO -> {
                // Keyed on song, so the scale is recomputed only when the song changes. A null
                // song gives 0, which sets every readout to zero. The 0.01 factor treats the trim
                // values as percentages of length: with length 200 and trim values 10 and 60,
                // start is 20, end is 120 and the span is 100.
                val maxDuration = remember(song) { (song?.length?.toFloat() ?: 0f) * 0.01f }
                val startTime = songTrimValues[0] * maxDuration
                val endTime = songTrimValues[1] * maxDuration
                val duration =
                    (songTrimValues[1] - songTrimValues[0]) * maxDuration
                TimeIndicatorsRow(
                    modifier = Modifier,
                    startTime = startTime,
                    endTime = endTime,
                    duration = duration,
                )
            }
        }
        Spacer(Modifier.height(4.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .padding(horizontal = 16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each tab appears only when its source exists. The spacer between the tabs is
                // always added, so a lone tab sits slightly off centre.
                if (videoUri != null) {
                    MusicControlTab(
                        text = stringResource(id = com.ixnerex.localize.R.string.trim_tab_video),
                        selected = trimMode == TrimMode.VIDEO,
                        onClick = { onUnbundleClick(TrimMode.VIDEO) },
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                if (song != null) {
                    MusicControlTab(
                        text = stringResource(id = com.ixnerex.localize.R.string.trim_tab_audio),
                        selected = trimMode == TrimMode.AUDIO,
                        onClick = { onUnbundleClick(TrimMode.AUDIO) },
                    )
                }
            }

            // The body follows trimMode even when that mode's source is missing. In that case
            // nothing is drawn here, and only the bottom spacer remains.
            when (trimMode) {
                TrimMode.VIDEO -> {
                    if (videoUri != null) {
                        Spacer(modifier = Modifier.height(2.dp))
                        // VideoTrim receives the scaled playback position from AudioVideoTrim, not
                        // previewProgress.
                        VideoTrim(
                            videoTimelineState = videoTimelineState,
                            uri = videoUri,
                            selectedPosition = progress,
                            videoTrimValues = videoTrimValues,
                            setVideoTrimValues = setVideoTrimValues,
                        )
                    }
                }

                TrimMode.AUDIO -> {
                    if (song != null) {
                        // The waveform shows a playback marker only when a video exists, because
                        // the position is driven by video playback. Without previewProgress the
                        // marker sits at 0.
                        MusicAudioWave(
                            getSongFile = { getSongFile(it) },
                            songEntity = song,
                            trimValues = songTrimValues,
                            setSongTrimValues = setSongTrimValues,
                            playbackProgress = videoUri != null,
                            playbackPosition = previewProgress ?: 0f,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Prompt shown when no song is chosen: a centred message followed by the song picker. The same
 * modifier is applied both to the column and to the message text.
 */
@Composable
private fun FontlyNoMusicSelected(
    modifier: Modifier = Modifier,
    onSelectSongClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.music_no_song_selected_message),
            modifier = modifier,
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(12.dp))
        NoSelectedSong(
            modifier = Modifier,
            onSelectSongClick = onSelectSongClick,
        )
    }
}

/**
 * Tab label whose only selected-state cue is its colour: primary when selected, onSurface
 * otherwise.
 */
@Composable
private fun MusicControlTab(
    text: String = "Track",
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Text(
        text = text,
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(2.dp))
            .clickable { onClick() }
            .padding(4.dp),
        color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Card for the chosen song. Playback controls come from a MusicPlayerVM that hiltViewModel scopes
 * to the current ViewModelStoreOwner. Removing the song clears it in FontlyEditorVM through
 * setCurrentSong.
 */
@Composable
fun SelectedSong(modifier: Modifier = Modifier, editorVM: FontlyEditorVM, song: SongEntity, onSelectSongClick: () -> Unit) {
    val player: MusicPlayerVM = hiltViewModel()
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        MusicTrack(
            modifier = Modifier
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(MaterialTheme.colors.surface)
                .padding(12.dp, 6.dp)
                .align(Alignment.Center),
            musicVM = player,
            song = song,
            onSelectSongClick = onSelectSongClick,
            onSongRemoved = { editorVM.setCurrentSong(null, true) },
        )
    }
}


@PreviewPixel
@Composable
private fun TrimTabsContentPreview() {
    // Uri.EMPTY is non-null, so the preview shows the video tab and starts frame loading. The null
    // song hides the audio tab, and the default VIDEO mode shows the video trimmer.
    TrimTabsContent(
        modifier = Modifier,
        setSongTrimValues = {},
        setVideoTrimValues = { _, _ -> },
        song = null,
        videoUri = Uri.EMPTY,
        songTrimValues = listOf(0f, 50f),
        videoTrimValues = 0f to 50f,
    )
}
