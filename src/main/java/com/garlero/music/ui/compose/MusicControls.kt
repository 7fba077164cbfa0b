/*
 * Compose pieces for a song card: a row for the chosen song with a play/pause button ringed by
 * playback progress, a waveform trim view, and a placeholder row that asks the user to pick a
 * song. MusicTrack reads play state and progress from MusicPlayerVM and sends taps back to it
 * through playPause. MusicAudioWave keeps the trim bounds as local 0–1 fractions, hands them to
 * AudioTrim to edit, and reports them to the caller on a 0–100 scale. NoSelectedSong only forwards
 * its click.
 */
package com.garlero.music.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow

import com.garlero.music.R
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.player.MusicPlayerVM
import com.ixnerex.commonandroid.ui.components.CircularIndicatorRounded
import com.ixnerex.commonandroid.ui.dark2
import com.ixnerex.localize.R as LocalizeR

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The default modifier carries the card's clip, border, background and padding, so a caller who
 * passes its own modifier loses all of that styling.
 */
@Composable
fun MusicTrack(
    modifier: Modifier = Modifier
        .clip(RoundedCornerShape(20.dp))
        .border(1.dp, Color(0xFF43434E), RoundedCornerShape(20.dp))
        .background(MaterialTheme.colors.surface)
        .padding(vertical = 10.dp, horizontal = 12.dp),
    musicVM: MusicPlayerVM,
    song: SongEntity,
    onSelectSongClick: () -> Unit,
    onSongRemoved: () -> Unit,
) {
    // The LiveData from isPlaying is turned into a flow, which starts as false, so the progress
    // ring stays hidden until the first emission.
    val isPlaying by musicVM.isPlaying().asFlow().collectAsState(false)

    val progFloat by musicVM.progressFloat.collectAsState(0f)

    // progressFloat is divided by 100 before animating, so it is treated as a percentage; for
    // example, 45 becomes a ring fraction of 0.45, eased with the standard progress animation.
    val animatedProgress by animateFloatAsState(
        progFloat / 100,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "animatedProgress"
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            // The ring is composed only while playing, and it comes before the IconButton so the
            // button draws on top of it in the same 24dp box.
            if (isPlaying) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .border(3.dp, dark2.copy(alpha = 0.2f), CircleShape)
                )

                CircularIndicatorRounded(
                    progress = animatedProgress,
                    modifier = Modifier.fillMaxSize(),
                    color = dark2,
                    strokeWidth = 3.dp
                )
            }

            // The button fills the same box as the ring, so the whole 24dp area, ring included,
            // acts as the play/pause target.
            IconButton(
                onClick = { musicVM.playPause() },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
            ) {
                Icon(
                    painter = if (isPlaying) {
                        painterResource(id = R.drawable.ic_pause_music_selector)
                    } else {
                        painterResource(id = R.drawable.ic_music_play)
                    },
                    contentDescription = "icon no music",
                )
            }
        }



        // weight(1f) gives the text column all leftover width, so the two trailing icons keep
        // their size and long titles or artists are cut with an ellipsis instead.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = song.title,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Text(
                text = song.artist,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Clipping before clickable keeps the ripple circular, and padding after clickable puts
        // the 4dp margin inside the tap area.
        Icon(
            painter = painterResource(id = R.drawable.ic_reselect_music),
            contentDescription = "icon select music",
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onSelectSongClick)
                .padding(4.dp)
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_music_remove),
            contentDescription = "icon remove music",
            modifier = Modifier
                .clip(CircleShape)
                .clickable { onSongRemoved() }
                .padding(4.dp)
        )

    }
}



@Composable
fun MusicAudioWave(
    modifier: Modifier = Modifier,
    trimValues: List<Float>,
    songEntity: SongEntity,
    setSongTrimValues: (List<Float>) -> Unit,
    getSongFile: (String) -> File?,

    playbackProgress: Boolean = false,
    playbackPosition: Float = 0f
) {
    // The file lookup is keyed on the song id, so a different song looks its file up again; a null
    // result is passed to AudioTrim as is.
    val musicFile = remember(songEntity.id) {
        mutableStateOf(getSongFile(songEntity.id))
    }

    // trimValues must hold at least two entries, read as percentages, and only on first
    // composition because remember has no key; for example, 25 and 80 become 0.25 and 0.8, and
    // later changes to trimValues do not reset them.
    val trimStart = remember { mutableStateOf(trimValues[0] / 100f) }
    val trimEnd = remember { mutableStateOf(trimValues[1] / 100f) }

    // The effect starts once. After one second, snapshotFlow emits the current pair right away and
    // again on each change, so the starting bounds are echoed once; for example, 0.25 and 0.8 are
    // sent back as 25 and 80.
    LaunchedEffect(Unit) {
        // Wait a moment before reporting trim changes back
        delay(1000)
        snapshotFlow { trimStart.value to trimEnd.value }
            .onEach { (start, end) ->
                setSongTrimValues(listOf(start * 100f, end * 100f))
            }
            .launchIn(this)
    }

    // AudioTrim gets the MutableState holders themselves, so its edits land in trimStart and
    // trimEnd, which is what the snapshotFlow above observes.
    AudioTrim(
        modifier = modifier,
        file = musicFile,
        leftProgress = trimStart,
        rightProgress = trimEnd,
        enabled = playbackProgress,
        bias = playbackPosition
    )
}


/**
 * Unlike MusicTrack, modifier has no default and only shape styling is added here, so callers
 * control size and outer spacing.
 */
@Composable
fun NoSelectedSong(
    modifier: Modifier,
    onSelectSongClick: () -> Unit,
    borderCol: Color = Color(0xFF43434E)
) {

    val shape = RoundedCornerShape(20.dp)

    // The whole row is one click target; clickable comes after clip so the ripple stays inside the
    // rounded shape.
    Row(
        modifier = modifier
            .clip(shape)
            .border(1.dp, borderCol, shape)
            .clickable(onClick = onSelectSongClick)
            .background(MaterialTheme.colors.surface)
            .padding(vertical = 10.dp, horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_no_music),
            contentDescription = "icon no music",
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = LocalizeR.string.no_music_subtitle),
                fontSize = 15.sp
            )

            Text(
                text = stringResource(id = LocalizeR.string.no_music_title),
                fontSize = 13.sp
            )
        }

        // This trailing icon has no click handler of its own; taps on it fall through to the row's
        // clickable.
        Icon(
            painter = painterResource(id = R.drawable.ic_reselect_music),
            contentDescription = "icon select music",
        )

    }
}
