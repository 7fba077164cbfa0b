/*
 * Draws the editor's bottom toolbar. FontlyBasicControls collects the current song, the result
 * duration and the video URI from FontlyEditorVM, works out whether any media is present, and
 * builds the random-background and add-menu callbacks. It then hands plain values to
 * FontlyBasicControlsContent, which lays out the buttons. The music and trim buttons share one
 * MediaPanelMode through setPanelMode, so opening one panel replaces the other.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.elementsedit.components.ToolButton
import com.garlero.elementsedit.layers.LayersButton
import com.garlero.engine.model.GradientColor
import com.ixnerex.commonandroid.compose.PreviewPixel
import com.ixnerex.commonandroid.compose.clickableCustom
import com.ixnerex.commonandroid.utils.roundOffDecimal
import com.ixnerex.fontly.ui.components.InstaShareButton
import com.ixnerex.fontly.ui.theme.FontlyTheme
import com.ixnerex.localize.R

import kotlin.random.Random

/**
 * Connects the view model to the stateless content. The caller owns showAddMenu, and this function
 * only ever sets it to true.
 */
@Composable
fun FontlyBasicControls(
    modifier: Modifier = Modifier,
    vm: FontlyEditorVM,
    bgImages: List<String>,
    onLayersClick: () -> Unit = {},
    layersCount: Int = 0,
    onMusicClick: () -> Unit = {},
    onShare: () -> Unit = {},
    onExtra: () -> Unit = {},
    showAddMenu: MutableState<Boolean>,
    mediaPanelMode: MediaPanelMode,
    setPanelMode: (MediaPanelMode) -> Unit
) {
    val song by vm.currentSong.collectAsState(null)
    // Duration stays a State rather than a delegated value, so its value is read inside the
    // content composable, where the badge is drawn.
    val duration = vm.resultResourceDurationSeconds.collectAsState(0.0)
    val video by vm.videoUri.collectAsState()
    val currentSong by vm.currentSong.collectAsState()
    // derivedStateOf tracks the two delegated states it reads, so hasMedia changes only when a
    // song or video appears or disappears.
    val hasMedia by remember { derivedStateOf{currentSong!=null || video!=null}}

    FontlyBasicControlsContent(
        modifier = modifier,
        onMusic = onMusicClick,
        onShare = onShare,
        onExtra = onExtra,
        // Picks either a random gradient or a random background image
        onRandomBackground = {
            if (Random.nextBoolean()) {
                // Each tap has an even chance of setting a random gradient or a random image.
                vm.setBackgroundColor(
                    GradientColor.colors.random()
                )
            } else {
                // bgImages must be non-empty whenever this branch runs, because Kotlin's random()
                // throws on an empty list.
                vm.setBackgroundImg(
                    bgImages.random(),
                    false
                )
            }
        },
        onLayersClick = onLayersClick,
        layersCount = layersCount,
        onAddClick = remember(showAddMenu) {{ showAddMenu.value = true}},
        hasMedia = hasMedia,
        mode = mediaPanelMode,
        setPanelMode = setPanelMode,
        hasSong = song != null,
        duration = duration,
    )
}

@Composable
private fun FontlyBasicControlsContent(
    modifier: Modifier = Modifier,
    onMusic: () -> Unit = {},
    onShare: () -> Unit = {},
    onExtra: () -> Unit = {},
    onRandomBackground: () -> Unit = {},
    onLayersClick: () -> Unit = {},
    layersCount: Int = 0,
    onAddClick: () -> Unit = {},
    hasMedia: Boolean = true,
    mode: MediaPanelMode,
    setPanelMode: (MediaPanelMode) -> Unit,
    hasSong: Boolean = false,
    duration: State<Double> = remember { mutableStateOf(0.0) }
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ToolButton(
            iconResId = com.ixnerex.fontly.R.drawable.ic_toolbar_add,
            title = stringResource(R.string.btn_add),
            onClick = onAddClick
        )
        // The music button is shown as selected only while the MUSIC panel is open and a song
        // exists.
        ToolButton(
            iconResId = com.ixnerex.fontly.R.drawable.ic_music,
            title = stringResource(R.string.songs),
            selected = mode == MediaPanelMode.MUSIC && hasSong,
            onClick = remember(hasSong, setPanelMode, mode, onMusic) {{
                // With a song loaded, the tap toggles the panel: MUSIC goes to NONE, and any other
                // mode (NONE or TRIM) goes to MUSIC. Without a song, the tap calls onMusic
                // instead.
                if (hasSong) {
                    setPanelMode(if (mode == MediaPanelMode.MUSIC) MediaPanelMode.NONE else MediaPanelMode.MUSIC)
                } else {
                    onMusic()
                }
            }}
        )
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Trim is disabled when there is no media, and toggles between TRIM and NONE the same
            // way the music button does.
            ToolButton(
                iconResId = com.garlero.resources.R.drawable.ic_scissors,
                title = stringResource(R.string.music_control_trim),
                selected = mode == MediaPanelMode.TRIM && hasMedia,
                enabled = hasMedia,
                onClick = remember(setPanelMode, mode) {{ setPanelMode(if (mode == MediaPanelMode.TRIM) MediaPanelMode.NONE else MediaPanelMode.TRIM) }}
            )
            val background = MaterialTheme.colors.background
            // The badge shows the rounded duration when media is present and the fixed label "IMG"
            // when it is not.
            Text(
                text = if (hasMedia) roundOffDecimal(duration.value) else "IMG",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        if (hasMedia)
                            MaterialTheme.colors.primary else
                                LocalContentColor.current,
                        RoundedCornerShape(10.dp)
                    )
                    .drawWithContent {
                        // The overlay is drawn after the content, so the 60% translucent
                        // background-colored rect covers the text and the content-colored fill.
                        // This dims the badge when there is no media.
                        drawContent()
                        if(!hasMedia)
                            drawRect(background.copy(0.6f))
                    }
                    .padding(horizontal = 4.dp, vertical = 0.dp),
                color = if(hasMedia) MaterialTheme.colors.onPrimary else background,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The weighted spacer takes up the leftover width, pushing the layers and share buttons to
        // the right edge.
        Spacer(Modifier.weight(1f))
        // The layers button appears only when there is at least one layer, so a count of zero
        // hides it.
        if(layersCount>0)
            LayersButton(
                Modifier.clickableCustom(onLayersClick),
                layersCount,
            )
        InstaShareButton(onClick = onShare)

    }
}

/**
 * The preview uses the content directly with song and media both true, so the music and trim
 * buttons are enabled and the duration badge shows its default 0.0.
 */
@PreviewPixel
@Composable
fun FontlyBasicControlsPreview() {
    FontlyTheme {
        FontlyBasicControlsContent(
            mode = MediaPanelMode.NONE,
            setPanelMode = {},
            hasSong = true,
            hasMedia = true,
        )
    }
}
