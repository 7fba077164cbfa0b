/*
 * Builds the Fontly editor screen. It turns the editor view model's flows, a fonts view model and
 * a music player view model into Compose state, then hands all of it, with the navigation
 * callbacks, to FontlyEditorScreenLambda19 inside a Scaffold. Text and images shared into the app
 * arrive through optional receiver view models and are added to the stage as they come. A selected
 * song is played, muted and trimmed in step with the editor's panel mode. MediaEditTrimPanel draws
 * the bottom panel for music or trimming, and Long.progress turns a position into a fraction of a
 * duration.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.choosemedia.ui.rememberMediaChooser
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.engine.paint.compose.rememberDoodleState
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.ui.compose.PlayWhenVisible
import com.garlero.music.ui.player.MusicPlayerVM
import com.ixnerex.commonandroid.core.fireUpdate
import com.ixnerex.commonandroid.ui.components.video.rememberVideoDuration
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.CurrentReceivedImageVM
import com.ixnerex.fontly.CurrentReceivedTextVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive

/**
 * The isStaticResult parameter gates writes to vm.targetLabel. The time source is chosen from the
 * view model's own isStaticResult flow, so the two flags can differ.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontlyEditorScreen(
    vm: FontlyEditorVM,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit = {},
    onMusicAddClicked: () -> Unit = {},
    onStickerAddClicked: () -> Unit = {},
    onGifAddClicked: () -> Unit = {},
    onBackgroundSelected: ((SelectedBackGround) -> Unit) -> Unit = {},
    onVideoSelected: ((Uri) -> Unit) -> Unit = {},
    onTemplateSelected: ((StoryTemplateDataWrapper) -> Unit) -> Unit = {},
    onLabelSelected: (StageLabel) -> Unit = {},
    onFontClick: () -> Unit = {},
    onGoToRenderingScreen: () -> Unit,
    isStaticResult: Boolean,
    onPanelClick: (() -> Unit) -> Unit = {},
    uiState: FontlyEditorVM.EditorState
) {
    val media = rememberMediaChooser()

    val controlSize = remember { 70.dp }

    val fontsVM: FontsVM = hiltViewModel()
    // Until the fonts flow emits, defaultFontEntity is used. The sharing handler below reads this
    // delegated value each time an event arrives, so it gets the font current at that moment.
    val defaultFont by fontsVM.defaultFont().collectAsState(defaultFontEntity)

    val stage = vm.stage.collectAsState()
    val scope = rememberCoroutineScope()

    val showAddMenu = remember { mutableStateOf(false) }
    val showLayersMenu = remember { mutableStateOf(false) }
    // This is seeded once from the stage's target. Later stage emissions do not reset it, so it
    // changes only through writes by the code it is passed to.
    val target = remember { mutableStateOf(stage.value.target) }

    val layers = vm.layersFlow.collectAsState(initial = emptyList())
    val isStaticState = vm.isStaticResult.collectAsState()
    // The value is null whenever the target is not a StageLabel, for example a sticker or no
    // target at all.
    val targetLabel = remember {
        derivedStateOf { target.value as? StageLabel }
    }

    val targetImage = remember {
        derivedStateOf { target.value as? StageSticker }
    }

    // The label target is forwarded to the view model only in non-static mode. The sticker target
    // below is always forwarded.
    fireUpdate(targetLabel.value) {
        if (!isStaticResult) {
            vm.targetLabel = it
        }
    }
    fireUpdate(targetImage.value) {
        vm.setTargetSticker(it)
    }
    val bgImages = fontsVM.bgImages.collectAsState(emptyList())
    val videoUri = vm.videoUri.collectAsState()


    val focusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current
    val showSettingsMenu = remember { mutableStateOf(false) }
    val showEnterTextDialog = remember { mutableStateOf(false) }
    val showProgress = remember { mutableStateOf(false) }


    // The aspect ratio eases over 500 ms toward each new value from the view model instead of
    // jumping.
    val aspectRatio = animateFloatAsState(
        targetValue = vm.getAspectRatioFloat().collectAsState().value,
        animationSpec = tween(durationMillis = 500), label = "aspectRatio"
    )

    val aspectRatioModel = vm.aspectRatio.collectAsState()
    // The doodle canvas takes the width and height of the current aspect-ratio model's resolution
    // as floats.
    val doodleState = rememberDoodleState(
        aspectRatioModel.value.resolution.w.toFloat(),
        aspectRatioModel.value.resolution.h.toFloat()
    )
    val isDoodleOpened = vm.doodleDrawingActive.collectAsState()

    val videoDuration = rememberVideoDuration(videoUri.value, LocalContext.current)


    val trims = vm.videoTrimValues.collectAsState()
    val currentSong = vm.currentSong.collectAsState(initial = null)
    val volumeMuted = vm.volumeMuted.collectAsState(false)
    val musicVM: MusicPlayerVM = hiltViewModel()


    // The mute flag is mirrored into the music player. launchIn(this) ties the collection to this
    // effect, so it stops when the screen leaves composition.
    LaunchedEffect(Unit) {
        vm.volumeMuted.onEach {
            musicVM.setVolumeMuted(it)
        }.launchIn(this)
    }


    // Keying on the current song creates a fresh state when the song changes. The trim mode then
    // resets to AUDIO if a song exists and VIDEO if it does not, discarding any earlier choice.
    val trimMode = remember(currentSong.value) {
        mutableStateOf(if (currentSong.value != null) TrimMode.AUDIO else TrimMode.VIDEO)
    }


    val receiverVM = CurrentReceivedTextVM.current
    val receiverImgVM = CurrentReceivedImageVM.current
    // The receivers are nullable, so if none is provided nothing is collected. After shared text
    // is added, the callback switches the media panel to TRIM.
    LaunchedEffect(Unit) {
        receiverVM?.eventsFlow?.onEach { event ->
            vm.addTextFromSharing(event, defaultFont) {
                uiState.eventSink(FontlyEditorVM.EditorEvent.SetMediaPanelMode(MediaPanelMode.TRIM))
            }
        }?.launchIn(this)
    }

    LaunchedEffect(Unit) {
        receiverImgVM?.eventsFlow?.onEach { event ->
            vm.addImgFromSharing(event)
        }?.launchIn(this)
    }

    // PlayWhenVisible updates this through onPositionChanged. It stays 0 while no song is
    // selected.
    val audioCurrentPosition = remember { mutableStateOf(0f) }

    if (currentSong.value != null) {
        FontlyEditorTrimRangeCollector(musicVM, vm.songTrimValues)

        // PlayWhenVisible keeps observing the first State it gets, so this one object stays and
        // reads the current uiState through a State.
        val currentUiState = rememberUpdatedState(uiState)
        // playSong is true while the view model is animating, or in TRIM mode with AUDIO trimming,
        // or in MUSIC mode. For example, TRIM with VIDEO and no animation gives false. It is keyed
        // on the trimMode state object, which is replaced when the song changes.
        val playSong = remember(trimMode) {
            derivedStateOf {
                val mode = currentUiState.value.mediaPanelMode
                vm.animateState.value || (mode == MediaPanelMode.TRIM && trimMode.value == TrimMode.AUDIO) || mode == MediaPanelMode.MUSIC
            }
        }

        // The non-null assertion is guarded by the check above. When playback stops, the animation
        // flag is cleared so playSong can turn false.
        PlayWhenVisible(
            songEntity = currentSong.value!!,
            isPlayingState = playSong,
            stopPlaying = {
                vm.animateState.value = false
            },
            progressState = vm.animationProgressState,
            onPositionChanged = { m -> audioCurrentPosition.value = m }
        )
    }

    // layers.value.size is read only so that this derived state also re-evaluates when the layer
    // list changes. The result is just whether the stage has dynamic content.
    val stageHasAnimations = remember {
        derivedStateOf {
            layers.value.size
            stage.value.hasDynamicContent()
        }
    }
    // In static mode a local clock is used. Its remembered state lives only while this branch is
    // composed, so switching modes and back restarts it at 0.
    val time = if (isStaticState.value == true) {
        val timeState = remember { mutableLongStateOf(0L) }
        // The effect restarts whenever the animation flag flips. When the flag is false the loop
        // ends and the time stays at its last value, or at 0 if it never ran.
        LaunchedEffect(stageHasAnimations.value) {
            // ticks the stage clock while the stage has animated content
            while (stageHasAnimations.value && isActive) {
                timeState.longValue = System.currentTimeMillis()
                // A 30 ms delay gives roughly 33 clock updates per second.
                delay(30)
            }
        }
        timeState
    } else {
        vm.stageTime.collectAsState()
    }
    // The sheet state and the open flag are created here but used only by the lambda they are
    // passed to.
    val state = rememberModalBottomSheetState()
    val isOpen = remember { mutableStateOf(false) }
    // FontlyEditorScreenLambda19 returns a function that is invoked with the Scaffold's content
    // padding. The target state is passed to it twice.
    Scaffold {
        FontlyEditorScreenLambda19(state, focusRequester, keyboardController, vm, uiState, onMusicAddClicked, trimMode, audioCurrentPosition, aspectRatio, onLabelSelected, time, doodleState, videoUri, trims, videoDuration, currentSong, volumeMuted, stage, target, isDoodleOpened, isStaticState, controlSize.value, snackbarHostState, onBackgroundSelected, onTemplateSelected, onStickerAddClicked, target, onPanelClick, media, scope, isOpen, onGoToRenderingScreen, showAddMenu, bgImages, layers, showLayersMenu, onBackClick, showSettingsMenu, onFontClick, onGifAddClicked, onVideoSelected, showEnterTextDialog, showProgress)(it)
    }
}


/**
 * When panelState is not NONE, the panel slides up from its full height. An empty weighted box
 * fills the space above the content, and tapping that box calls tapToCloseTrimPanel with
 * setPanelOpen. MUSIC shows the selected song only when one exists, TRIM shows the audio/video
 * trimmer, and every other mode shows nothing below the box.
 */
@Composable
internal fun BoxScope.MediaEditTrimPanel(
    panelState: MediaPanelMode,
    setPanelOpen: (MediaPanelMode) -> Unit,
    vm: FontlyEditorVM,
    selected: SongEntity?,
    onMusicAddClicked: () -> Unit,
    trimMode: TrimMode = TrimMode.VIDEO,
    onTrimModeChanged: (TrimMode) -> Unit = {},
    activeSongLineProgress: Float? = null
) {
    // A single interaction source is shared by both panels. Their empty clickable modifiers, with
    // no indication, absorb taps on the panel without showing a ripple.
    val clickRipple = remember { MutableInteractionSource() }
    Column(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = panelState != MediaPanelMode.NONE,
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .pointerInput(Unit) { tapToCloseTrimPanel(setPanelOpen) }
                )
                when (panelState) {
                    MediaPanelMode.MUSIC -> {
                        // Inside run, this is the selected SongEntity passed to SelectedSong. With
                        // no selection, the MUSIC panel shows only the tap area.
                        selected?.run {
                            SelectedSong(
                                modifier = Modifier
                                    .background(MaterialTheme.colors.background)
                                    .height(120.dp)
                                    .zIndex(1f)
                                    .clickable(clickRipple, null) {}
                                    .padding(horizontal = 16.dp),
                                vm,
                                this,
                                onMusicAddClicked
                            )
                        }
                    }

                    MediaPanelMode.TRIM -> {
                        AudioVideoTrim(
                            modifier = Modifier
                                .zIndex(1f)
                                .clickable(clickRipple, null) {},
                            vm,
                            trimMode,
                            onTrimModeChanged,
                            activeSongLineProgress
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * The result is the receiver divided by the duration as a float, for example 1500L.progress(3000L)
 * gives 0.5f. Float division does not throw, so a zero duration yields Infinity, or NaN when the
 * receiver is also 0.
 */
fun Long.progress(durationMillis: Long): Float {
    return this.toFloat() / durationMillis
}
