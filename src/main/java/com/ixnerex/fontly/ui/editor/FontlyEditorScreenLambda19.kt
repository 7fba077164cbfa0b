/*
 * Renders the editor screen's content inside a scaffold, using the scaffold's padding. The layout
 * has a stage preview at the chosen aspect ratio, playback or doodle controls below it, and a trim
 * panel. A bottom bar switches between element editing and basic tools. On top sit the close,
 * volume and settings buttons, dropdown menus, a link-entry dialog, a loading overlay and a modal
 * bottom sheet. All state arrives through the constructor as Compose state holders and callbacks,
 * so the class reads and writes shared state but creates none of its own. Taps either call
 * view-model methods or flip the screen's MutableState flags, and three private helpers turn
 * picked backgrounds, URIs and links into view-model calls.
 */
package com.ixnerex.fontly.ui.editor

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.garlero.choosemedia.gallery.SelectGalleryMediaMode
import com.garlero.choosemedia.ui.ChooserMedia
import com.garlero.choosemedia.ui.MediaResource
import com.garlero.elementsedit.SceneElementEditControls
import com.garlero.elementsedit.doodle.DoodleControls
import com.garlero.elementsedit.layers.FontlyLayersDialog
import com.garlero.engine.model.BackgroundColor
import com.garlero.engine.model.BackgroundImageUri
import com.garlero.engine.model.BackgroundImageUrl
import com.garlero.engine.model.BackgroundVideoUri
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.engine.paint.compose.Doodle
import com.garlero.engine.paint.compose.DoodleState
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.text.StageLabel
import com.garlero.music.core.entity.SongEntity
import com.ixnerex.commonandroid.ui.LoadingScreen
import com.ixnerex.commonandroid.ui.LoadingType
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.commonandroid.ui.editor.ReelyPlayControls
import com.ixnerex.commonandroid.ui.rememberIsLifecycleResumed
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.components.stage.FontlyStagePreview
import com.ixnerex.fontly.ui.extractLink
import com.ixnerex.fontly.ui.templates.EnterTextDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds every value the screen content needs, all passed in from the caller. target is the
 * preview's local selection and targetState is handed on to the edit controls; both are mutable
 * and are read in different places below. invoke must be called from composition with the
 * scaffold's padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class FontlyEditorScreenLambda19(private val sheetState: SheetState, private val focusRequester: FocusRequester, private val keyboardController: SoftwareKeyboardController?, private val vm: FontlyEditorVM, private val uiState: FontlyEditorVM.EditorState, private val onMusicAddClicked: () -> Unit, private val trimMode: MutableState<TrimMode>, private val audioCurrentPosition: MutableState<Float>, private val aspectRatio: State<Float>, private val onTextModifyClicked: (StageLabel) -> Unit, private val stageTimeState: State<Long>, private val doodleState: DoodleState, private val videoUri: State<Uri?>, private val trim: State<Pair<Float, Float>>, private val videoDuration: State<Float>, private val currentSong: State<SongEntity?>, private val muted: State<Boolean>, private val stage: State<Stage>, private val target: MutableState<StageElement?>, private val doodleActive: State<Boolean>, private val isStaticResult: State<Boolean>, private val bottomBarHeight: Float, private val snackbarHostState: SnackbarHostState, private val onSetBackgroundClicked: ((SelectedBackGround) -> Unit) -> Unit, private val selectCollage: ((StoryTemplateDataWrapper) -> Unit) -> Unit, private val onStickerAddClicked: () -> Unit, private val targetState: MutableState<StageElement?>, private val onPremiumFeature: ((() -> Unit) -> Unit), private val mediaChooser: ChooserMedia, private val scope: CoroutineScope, private val showBottomSheet: MutableState<Boolean>, private val onGoToRenderingScreen: () -> Unit, private val showAddMenu: MutableState<Boolean>, private val bgImages: State<List<String>>, private val layers: State<List<StageElement>>, private val showLayersMenu: MutableState<Boolean>, private val onCloseClicked: () -> Unit, private val showSettingsMenu: MutableState<Boolean>, private val onTextAddClicked: () -> Unit, private val onGifAddClicked: () -> Unit, private val selectLogo: ((Uri) -> Unit) -> Unit, private val showEnterTextDialog: MutableState<Boolean>, private val showProgress: MutableState<Boolean>) {
  // Builds an outer Box that stacks the editor column, the floating buttons and menus, the dialog
  // and the loading overlay. The bottom sheet is composed after that Box and appears only while
  // showBottomSheet is true.
  @Composable
  operator fun invoke(paddings: PaddingValues) {
    Box {
      Box(modifier = Modifier.padding(paddings).navigationBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize(fraction = 1f), horizontalAlignment = Alignment.CenterHorizontally) {
          Box(modifier = Modifier.weight(weight = 1f)) {
            Column {
              Box(modifier = Modifier.fillMaxSize().weight(weight = 1f)) {
                // The video background, the stage preview and the doodle layer all share this box,
                // so matchParentSize keeps them exactly on top of each other inside the clipped
                // aspect-ratio frame.
                Box(modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp, vertical = 20.dp).aspectRatio(aspectRatio.value).clip(MaterialTheme.shapes.medium)) {
                  val isLifecycleResumed = rememberIsLifecycleResumed()
                  val uri = videoUri.value
                  if (uri != null) {
                    // The remember is keyed on animateState's value, and derivedStateOf also
                    // follows lifecycle and trim changes. For example, if the animation is paused,
                    // the app is resumed, the panel mode is TRIM and trimMode is VIDEO, then
                    // isPlaying is true, so the video still plays while it is being trimmed.
                    val isPlaying = remember(vm.animateState.value) {
                      derivedStateOf {
                        isLifecycleResumed.value && (vm.animateState.value || uiState.mediaPanelMode == MediaPanelMode.TRIM && trimMode.value == TrimMode.VIDEO)
                      }
                    }
                    // trim bounds are fractions of the video duration; converted to milliseconds
                    val trimStart = (trim.value.first * 1000f * videoDuration.value).toLong()
                    // For example, trim (0.25, 0.75) with videoDuration 8 gives trimStart 2000 and
                    // trimEnd 6000.
                    val trimEnd = (trim.value.second * 1000f * videoDuration.value).toLong()
                    // The video is muted when a song is chosen or the user has muted it. Its
                    // progress callback writes into animationProgressState, so the play controls
                    // and stage time follow the video.
                    VideoBackground(modifier = Modifier.matchParentSize(), uri = uri, startPosition = trimStart, endPosition = trimEnd, muted = currentSong.value != null || muted.value, isPlaying = isPlaying, progress = vm.animationProgressState) { it ->
                      vm.animationProgressState.value = it
                    }
                  } else {
                    // Either the video player or this animation loop is composed, never both,
                    // depending on whether videoUri holds a value.
                    FontlyEditorAnimationLoop(vm)
                  }
                  // A single tap stores the element in target, which decides which bottom bar
                  // shows. A double tap opens text editing only for a StageLabel and ignores other
                  // elements.
                  FontlyStagePreview(aspectRatio = aspectRatio.value, onTargetSelected = { f -> target.value = f }, onDoubleTap = { el ->
                    if (el is StageLabel) {
                      onTextModifyClicked(el)
                    }
                  }, stage = stage.value, stageTime = stageTimeState)
                  if (doodleActive.value) {
                    // The doodle canvas is composed after the preview, so it draws above the stage
                    // elements.
                    Doodle(Modifier.matchParentSize(), doodleState)
                  }
                }
              }
              if (doodleActive.value) {
                Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp), verticalAlignment = Alignment.CenterVertically) {
                  // hasUndoState enables undo, enables Clear all, and lowers the Clear all text to
                  // disabled alpha when there is nothing to clear.
                  IconButton(onClick = { doodleState.undo() }, enabled = doodleState.hasUndoState.value) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                  }
                  Spacer(modifier = Modifier.weight(weight = 1f))
                  Text(text = "Clear all", modifier = Modifier.clip(shape = RoundedCornerShape(12.dp)).clickable(enabled = doodleState.hasUndoState.value) { doodleState.clear() }.padding(horizontal = 16.dp, vertical = 8.dp), color = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary.copy(alpha = if (doodleState.hasUndoState.value) 1f else ContentAlpha.disabled))
                }
              } else if (!isStaticResult.value) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                  ReelyPlayControls(Modifier.weight(weight = 1f), vm.animateState, vm.animationProgressState)
                }
              }
            }
            // Panel mode changes go through the view model's event sink, while the trim mode is
            // written straight into the shared state.
            MediaEditTrimPanel(uiState.mediaPanelMode, { mode -> uiState.eventSink(FontlyEditorVM.EditorEvent.SetMediaPanelMode(mode)) }, vm, currentSong.value, onMusicAddClicked, trimMode.value, { it -> trimMode.value = it }, audioCurrentPosition.value)
          }
          // A very stiff spring anchored at the bottom lets the bar resize quickly when it swaps
          // between the doodle, edit and basic controls.
          Box(modifier = Modifier.animateContentSize(animationSpec = spring(stiffness = 10000f, visibilityThreshold = IntSize.VisibilityThreshold), alignment = Alignment.BottomCenter)) {
            if (doodleActive.value) {
              // Apply hands the drawn result to the view model. Cancel first clears the canvas,
              // then stops drawing with null so nothing is added.
              DoodleControls(doodleState = doodleState, onApply = {
                vm.stopDoodleDrawing(doodleState.result)
              }, onCancel = {
                doodleState.clear()
                vm.stopDoodleDrawing(null)
              })
            } else {
              val targetElement = target.value
              // Selecting the background element counts as no selection, so the basic controls are
              // shown instead of the element editor.
              if (targetElement != null && targetElement !is StageBackgroundElement) {
                SceneElementEditControls(
                  Modifier.animateContentSize(alignment = Alignment.BottomCenter).defaultMinSize(minHeight = bottomBarHeight.dp),
                  vm,
                  snackbarHostState,
                  !isStaticResult.value,
                  onSetBackgroundClicked,
                  selectCollage,
                  onStickerAddClicked,
                  onTextModifyClicked,
                  { call: (Uri) -> Unit ->
                    mediaChooser.selectResource(galleryMediaMode = SelectGalleryMediaMode.IMAGE, galleryOnly = true) { it: MediaResource ->
                      val selected = it.uriResource()
                      // The caller's callback runs only when the picked gallery image resolves to
                      // a URI. Otherwise the pick is dropped silently.
                      if (selected != null) {
                        call(selected)
                      }
                    }
                  },
                  {
                    // The flag is set first so the ModalBottomSheet enters composition. show() is
                    // a suspend call, so it is launched in the screen's coroutine scope.
                    showBottomSheet.value = true
                    scope.launch { sheetState.show() }
                  },
                  targetState,
                  // The panel's hide button: the stage and this screen both let the element go
                  {
                    // Hiding the panel clears both the view model's active elements and the local
                    // target, which brings back the basic controls.
                    vm.resetElementsActive()
                    target.value = null
                  },
                  onPremiumFeature
                ) {
                  // This slot shows play controls only when the result is animated and targetState
                  // still holds an element.
                  if (!isStaticResult.value && targetState.value != null) {
                    ReelyPlayControls(Modifier.fillMaxWidth(), vm.animateState, vm.animationProgressState)
                  }
                }
              } else {
                Column(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
                  // The layers button opens the layers dialog, and the layer count comes from the
                  // current layers list. Panel mode changes use the same SetMediaPanelMode event
                  // as the trim panel.
                  FontlyBasicControls(
                    Modifier.height(bottomBarHeight.dp).background(MaterialTheme.colors.background).padding(start = 8.dp),
                    vm,
                    bgImages.value,
                    { showLayersMenu.value = true },
                    layers.value.size,
                    onMusicAddClicked,
                    onGoToRenderingScreen,
                    {},
                    showAddMenu,
                    uiState.mediaPanelMode,
                    { mode -> uiState.eventSink(FontlyEditorVM.EditorEvent.SetMediaPanelMode(mode)) }
                  )
                }
              }
            }
          }
        }
        // The close, volume and settings buttons are hidden while doodling.
        if (!doodleActive.value) {
          Row(modifier = Modifier.align(Alignment.TopStart).padding(horizontal = 16.dp, vertical = 20.dp)) {
            TopCircleButton(Modifier.size(36.dp), R.drawable.ic_close, tint = Color.White, onClick = onCloseClicked)
            Spacer(modifier = Modifier.width(8.dp))
            // The volume toggle appears only when there is a sound source, either a song or a
            // background video.
            if (currentSong.value != null || videoUri.value != null) {
              TopCircleButton(Modifier.size(36.dp), if (muted.value) R.drawable.ic_volume_off else R.drawable.ic_volume_on, tint = Color.White, onClick = { vm.toggleVolume() })
            }
          }
          Column(modifier = Modifier.align(Alignment.TopEnd), horizontalAlignment = Alignment.End) {
            // The settings button toggles the menu, and dismissing the menu closes it. A chosen
            // resolution goes straight to the view model.
            TopCircleButton(Modifier.padding(horizontal = 16.dp, vertical = 20.dp).size(36.dp), R.drawable.ic_settings, tint = Color.White, onClick = { showSettingsMenu.value = !showSettingsMenu.value })
            DropdownSettingsMenu(Modifier.background(MaterialTheme.colors.surface).fillMaxWidth(fraction = 0.4f), showSettingsMenu.value, { showSettingsMenu.value = false }) { res ->
              vm.setResolution(res)
            }
          }
        }
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp), horizontalAlignment = Alignment.Start) {
          // Each menu entry either calls a callback passed in, opens a picker, or sets a flag. The
          // final lambda receives a URI, closes the menu and adds that media to the stage.
          DropdownAddMenu(
            Modifier.background(MaterialTheme.colors.surface),
            showAddMenu.value,
            { showAddMenu.value = false },
            onTextAddClicked,
            onMusicAddClicked,
            {
              mediaChooser.selectResource(galleryMediaMode = SelectGalleryMediaMode.IMAGE, galleryOnly = true) { resource: MediaResource ->
                val selected = resource.uriResource()
                if (selected != null) {
                  // Adding media runs in the view model's scope rather than the composition's
                  // scope, and only after the picked resource resolves to a URI.
                  vm.viewModelScope.launch { vm.addMediaOnStage(selected) }
                }
              }
            },
            onStickerAddClicked,
            { onSetBackgroundClicked { back -> onBackgroundSelected(back) } },
            { selectLogo { uri -> onUriSelected(uri) } },
            { showEnterTextDialog.value = true },
            { vm.startDoodleDrawing() },
            onGifAddClicked,
            {
              showBottomSheet.value = true
              scope.launch { sheetState.show() }
            }
          ) { uri ->
            showAddMenu.value = false
            vm.viewModelScope.launch { vm.addMediaOnStage(uri) }
          }
        }
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(start = 16.dp), horizontalAlignment = Alignment.Start) {
          // Choosing a layer pauses the animation before making that element active, so the stage
          // is still while it is edited.
          FontlyLayersDialog(Modifier.background(MaterialTheme.colors.surface).widthIn(min = 172.dp), showLayersMenu.value, { showLayersMenu.value = false }, layers.value) { stageElement ->
            vm.animateState.value = false
            vm.setElementActive(stageElement)
          }
        }
        if (showEnterTextDialog.value) {
          // Dismissing the dialog hides the keyboard and closes it without adding anything.
          // Submitting it goes through onLinkEntered.
          EnterTextDialog(Modifier.align(Alignment.BottomCenter), focusRequester, showProgress.value, stringResource(com.ixnerex.localize.R.string.enter_link_hint), {
            keyboardController?.hide()
            showEnterTextDialog.value = false
          }) { texts ->
            onLinkEntered(texts)
          }
          // Keyed on Unit, this effect runs each time the dialog enters composition, moving focus
          // into its text field.
          LaunchedEffect(Unit) {
            focusRequester.requestFocus()
          }
        }
        // The loading overlay is composed last inside the box, so it covers the editor while
        // isLoadingFlow is true.
        val isLoading by vm.isLoadingFlow.collectAsState()
        if (isLoading) {
          LoadingScreen(content = { CircularProgressIndicator() }, type = LoadingType.DOWNLOADING_MEDIA)
        }
      }
    }
    // The sheet is composed outside the main Box and shares the same sheetState that the edit
    // controls and the add menu show.
    if (showBottomSheet.value) {
      ModalBottomSheet(onDismissRequest = { showBottomSheet.value = false }, sheetState = sheetState) {
        SheetContent(stage = stage, scope = scope, sheetState = sheetState, showBottomSheet = showBottomSheet)
      }
    }
  }

  // Maps each kind of background to its own view-model setter. A URL is passed with false as the
  // second argument, and a URI image, a color and a video URI each have their own setter.
  private fun onBackgroundSelected(back: SelectedBackGround) {
    when (back) {
      is BackgroundImageUri -> {
        vm.setBackgroundImgUri(back.uri)
      }
      is BackgroundImageUrl -> {
        vm.setBackgroundImg(back.url, false)
      }
      is BackgroundColor -> {
        vm.setBackgroundColor(back.color)
      }
      is BackgroundVideoUri -> {
        vm.setBackgroundVideoUri(back.uri)
      }
    }
  }

  // Picked logo URIs are added as stage media, launched in the view model's scope.
  private fun onUriSelected(uri: Uri) {
    vm.viewModelScope.launch {
      vm.addMediaOnStage(uri = uri)
    }
  }

  // Joins the dialog's text pieces with no separator, so ["ab", "cd"] becomes "abcd", before
  // looking for a link. When a link is found, the template is added without setting the
  // background, and the callback switches the panel to TRIM. The keyboard is hidden and the dialog
  // closed whether or not a link was found.
  private fun onLinkEntered(texts: List<String>) {
    val link = texts.joinToString(separator = "").extractLink()
    if (link != null) {
      vm.addLinkTemplateAsync(link = link, setBackground = false) {
        uiState.eventSink(FontlyEditorVM.EditorEvent.SetMediaPanelMode(MediaPanelMode.TRIM))
      }
    }
    keyboardController?.hide()
    showEnterTextDialog.value = false
  }
}
