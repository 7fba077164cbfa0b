/*
 * Builds the main editor screen: a stage view filling the space above a 70 dp bottom bar, top
 * buttons for closing and settings, drop-down menus for adding elements and picking an aspect
 * ratio, and a strip of color, opacity or clip controls laid over the stage. The element the stage
 * reports as selected is held in the local `target`. Label and sticker states derived from it feed
 * the view model and choose which bottom panel shows. Two LaunchedEffects keep the edit controls
 * and the selected element in step. Selecting an element loads its colors and clip config into the
 * controls, and edits to the controls are written back onto the selected element.
 */
package com.ixnerex.fontly.ui.main

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.insets.navigationBarsPadding
import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.garlero.apphudbuy.billingVm
import com.garlero.elementsedit.ClipConfigControls
import com.garlero.elementsedit.components.ToolButton
import com.ixnerex.commonandroid.compose.ButtonWithExternalStoragePermissionHandling
import com.ixnerex.commonandroid.core.fireUpdate
import com.ixnerex.commonandroid.ui.CustomSnackbarHost
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.fontly.ui.components.ColorList
import com.ixnerex.fontly.ui.components.InstaShareButton
import com.ixnerex.fontly.ui.components.ValueSlider
import com.ixnerex.fontly.ui.stage.StageFragment
import com.ixnerex.fontly.ui.textedit.ColorState
import com.ixnerex.fontly.ui.textedit.rememberColorState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

/**
 * Every callback defaults to a no-op, so callers pass only the hooks they need. `vm` supplies the
 * stage and receives the current label and sticker targets.
 */
@Composable
fun MainScreen(
    vm: MainEditorVM,
    onTextAddClicked: () -> Unit = {},
    onStickerAddClicked: () -> Unit = {},
    onSetBackgroundClicked: () -> Unit = {},
    onMediaClicked: () -> Unit = {},
    onTextModifyClicked: (StageLabel) -> Unit = {},
    onCloseClicked: () -> Unit = {},
    onShareIntent: (Intent) -> Unit = {},
    onGoToBuyNow: () -> Unit = {},
) {
    // Used both as the bar's height and as the bottom padding of AdditionalControls, which is what
    // places the control strip directly above the bar.
    val bottomBarHeight = 70.dp

    val fontsVm = hiltViewModel<FontsVM>()
    val billingVm = billingVm()

    // Kept as a State rather than unwrapped, because it is handed to the save and share actions,
    // which can then read the premium flag as it is at click time.
    val isUserPremiumState = billingVm.userPremium.collectAsState()

    // The State itself goes to the edit panels, while `stage` below is the unwrapped value this
    // composable lays out with.
    val stageState = vm.stage.collectAsState()
    val stage by stageState

    val scope = rememberCoroutineScope()
    // One host is shared by the scaffold's snackbar slot and the save actions, so messages from a
    // save show in CustomSnackbarHost.
    val snackbarHostState = remember {
        SnackbarHostState()
    }
    val scaffoldState = rememberScaffoldState(
        snackbarHostState = snackbarHostState
    )

    var showAddMenu by remember {
        mutableStateOf(false)
    }
    var showSettingsMenu by remember {
        mutableStateOf(false)
    }
    // The holder is kept so that edit panels can switch the strip type; the delegate below is for
    // local reads and writes.
    val additionalSettingsTypeState = remember {
        mutableStateOf(AdditionalSettingsType.NONE)
    }
    var additionalSettingsType by additionalSettingsTypeState

    // Width over height; the default 9/16 = 0.5625 is portrait. Only the settings menu changes it.
    var aspect by remember {
        mutableStateOf(9f / 16f)
    }

    // Seeded once from the stage's target at first composition. After that only StageFragment's
    // targetChanged updates it; a new stage emitted by vm.stage does not reset it.
    var target by remember {
        mutableStateOf(stage.target)
    }
    // Each of these is null unless the target is of that type, so a null target gives null for
    // both.
    val labelState = derivedStateOf { target as? StageLabel }
    val label by labelState
    val stickerState = derivedStateOf { target as? StageSticker }
    val sticker by stickerState

    // Forwards the current label, or null, to the view model through fireUpdate; the sticker line
    // below does the same for vm.targetSticker.
    label.fireUpdate {
        vm.targetLabel = it
    }
    sticker.fireUpdate {
        vm.targetSticker = it
    }

    val bgImagesState = fontsVm.bgImages.collectAsState(emptyList())

    // Both start from GradientColor(0); the selection effect below loads the real values when an
    // element is chosen.
    val stickerFillColorState = rememberColorState(GradientColor(0))
    val labelColorState = rememberColorState(GradientColor(0))

    // Starts with no clip and 0f and is replaced by the selected sticker's own config.
    val clipConfigState = remember {
        mutableStateOf(
            ElementClipConfig(ClipType.NONE, 0f)
        )
    }

    // Push clip config edits to the selected sticker
    LaunchedEffect(Unit) {
        // snapshotFlow emits the value once on start and then on each change. onEach writes it to
        // whichever sticker is selected at that moment and does nothing when none is.
        snapshotFlow {
            clipConfigState.value
        }.onEach {
            sticker?.clipConfig = it
        }.collect()
    }

    // Sync the edit controls with a newly selected element
    LaunchedEffect(Unit) {
        // Each new selection first sets the strip back to NONE, which closes a strip left open for
        // the previous element. Loading clipConfigState for a sticker can re-trigger the effect
        // above, which then writes that config back onto the same sticker.
        snapshotFlow {
            target
        }.onEach { element ->
            additionalSettingsType = AdditionalSettingsType.NONE
            when (element) {
                is StageLabel -> {
                    // ColorState keeps the gradient and the opacity apart, so the two fill fields
                    // are copied separately.
                    labelColorState.color = GradientColor(element.fillColor.color, element.fillColor.toColor)
                    labelColorState.opacity = element.fillColor.opacity
                }
                is StageSticker -> {
                    stickerFillColorState.color = GradientColor(element.fillColor.color, element.fillColor.toColor)
                    stickerFillColorState.opacity = element.fillColor.opacity
                    clipConfigState.value = element.clipConfig
                }
            }
        }.collect()
    }

    // copy keeps the fill's other fields. Color edits reach the element only while a sticker is
    // selected.
    stickerFillColorState.color.fireUpdate { color ->
        sticker?.let {
            it.fillColor = it.fillColor.copy(
                color = color.color,
                toColor = color.toColor,
            )
        }
    }
    stickerFillColorState.opacity.fireUpdate { opacity ->
        sticker?.let {
            it.fillColor = it.fillColor.copy(
                opacity = opacity,
            )
        }
    }
    // Only opacity is pushed to the label here, and only while a label is selected.
    labelColorState.opacity.fireUpdate { opacity ->
        label?.let {
            it.fillColor = it.fillColor.copy(
                opacity = opacity,
            )
        }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            CustomSnackbarHost(snackbarHostState)
        },
    ) {
        // Everything after the Column in this Box is drawn on top of it, so the buttons, menus and
        // strip overlay the stage.
        Box(modifier = Modifier.navigationBarsPadding()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the stage all the height left after the fixed-height bar.
                Box(
                    modifier = Modifier.weight(1f),
                ) {
                    // targetChanged writes the local target, which drives the bottom panel, the
                    // view model's targets and the sync effect. Double taps go through
                    // TextModifyClickFilter before reaching onTextModifyClicked.
                    StageFragment(
                        modifier = Modifier
                            .clip(MaterialTheme.shapes.medium)
                            .align(Alignment.Center),
                        stage = stage,
                        aspectRatio = aspect,
                        targetChanged = { target = it },
                        onDoubleTap = TextModifyClickFilter(onTextModifyClicked),
                    )
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(bottomBarHeight),
                ) {
                    // Resolved here because stringResource is composable, while the save actions
                    // run later, outside composition.
                    val saved = stringResource(id = R.string.image_saved_ok)
                    val notSaved = stringResource(id = R.string.image_saved_not_ok)
                    // With no selection the main toolbar shows. The Insta share button has weight
                    // 1.1 against 1 for each of the other weighted buttons, so it is slightly
                    // wider.
                    if (target == null) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            ToolButton(
                                modifier = Modifier.weight(1f),
                                title = stringResource(id = R.string.btn_add),
                                iconResId = R.drawable.ic_toolbar_add,
                                onClick = {
                                    showAddMenu = true
                                },
                            )
                            // RandomBackgroundAction draws from bgImagesState, which stays an
                            // empty list until fontsVm.bgImages first emits.
                            ToolButton(
                                modifier = Modifier.weight(1f),
                                title = stringResource(id = R.string.btn_random),
                                iconResId = R.drawable.ic_toolbar_music,
                                onClick = RandomBackgroundAction(vm, bgImagesState),
                            )
                            InstaShareButton(
                                modifier = Modifier.weight(1.1f),
                                onClick = ShareIntentAction(scope, vm, onGoToBuyNow, isUserPremiumState, onShareIntent),
                            )
                            // Save runs in this order: the premium check first, then the wrapper's
                            // onSave when allowed, then the wrapper's onClick, which does the
                            // actual save. A non-premium user is sent to onGoToBuyNow before any
                            // storage permission is asked for.
                            ButtonWithExternalStoragePermissionHandling(
                                onClick = SaveStageAction(vm, scope, snackbarHostState, saved, notSaved),
                            ) { onSave ->
                                ShareToolButton(Modifier.weight(1f), vm, onGoToBuyNow, isUserPremiumState)(onSave)
                            }
                            ToolButton(
                                modifier = Modifier.weight(1f),
                                title = stringResource(id = R.string.btn_share),
                                iconResId = R.drawable.ic_toolbar_share,
                                onClick = ShareImageClick(scope, vm, onGoToBuyNow, isUserPremiumState, onShareIntent),
                            )
                        }
                    }
                    // A selected sticker or label gets its own panel. As with the toolbar, each
                    // panel sits inside a permission wrapper and receives that wrapper's onSave,
                    // paired with a save action for its element type.
                    sticker?.let { currentSticker ->
                        ButtonWithExternalStoragePermissionHandling(
                            onClick = SaveStickerAction(vm, scope, snackbarHostState, saved, notSaved),
                        ) { onSave ->
                            EditStickerPanelContent(onStickerAddClicked, stickerState, additionalSettingsTypeState, stageState, vm, onGoToBuyNow, isUserPremiumState, currentSticker)(onSave)
                        }
                    }
                    label?.let { currentLabel ->
                        ButtonWithExternalStoragePermissionHandling(
                            onClick = SaveLabelAction(vm, scope, snackbarHostState, saved, notSaved),
                        ) { onSave ->
                            MainScreenEditTextPanelContent(labelState, stageState, additionalSettingsTypeState, vm, onGoToBuyNow, isUserPremiumState, onTextModifyClicked, currentLabel)(onSave)
                        }
                    }
                }
            }
            // Overlays the top-left corner of the stage area.
            TopCircleButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 16.dp, vertical = 20.dp)
                    .size(32.dp),
                iconRes = R.drawable.ic_close,
                onClick = onCloseClicked,
            )

            // Holds the settings button and its menu at the top end, so the menu opens under the
            // button.
            Column(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalAlignment = Alignment.End,
            ) {
                TopCircleButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 20.dp)
                        .size(32.dp),
                    iconRes = R.drawable.ic_settings,
                    onClick = {
                        showSettingsMenu = true
                    },
                )

                // Each pick sets both the local aspect that StageFragment lays out with and the
                // stage's own viewport, keeping the two in step.
                DropdownSettingsMenu(
                    expanded = showSettingsMenu,
                    onDismiss = { showSettingsMenu = false },
                    onAspectRatioSelected = {
                        aspect = it.w.toFloat() / it.h
                        stage.setViewPort(it.w, it.h)
                    },
                    modifier = Modifier
                        .background(MaterialTheme.colors.surface)
                        .fillMaxWidth(0.4f),
                )
            }

            // Opened by the toolbar's Add button. Dismissing only clears the flag, and each item
            // forwards to the matching navigation callback.
            DropdownAddMenu(
                expanded = showAddMenu,
                onDismiss = { showAddMenu = false },
                onTextClicked = onTextAddClicked,
                onMediaClicked = onMediaClicked,
                onStickerClicked = onStickerAddClicked,
                onBackgroundClicked = onSetBackgroundClicked,
                modifier = Modifier
                    .background(MaterialTheme.colors.surface)
                    .fillMaxWidth(0.4f),
            )
            // The bottom padding comes before background, so the bar stays uncovered. The 5 dp
            // padding comes after it, inside the colored area. The label's ColorState is used only
            // when a label is selected; otherwise, including with no selection, the sticker's is
            // used.
            AdditionalControls(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = bottomBarHeight)
                    .background(MaterialTheme.colors.background)
                    .padding(vertical = 5.dp)
                    .fillMaxWidth(),
                type = additionalSettingsType,
                state = if (target is StageLabel) labelColorState else stickerFillColorState,
                clipConfigState = clipConfigState,
            )
        }
    }
}


/**
 * Draws one strip for the chosen type. NONE and any other value draw nothing. Edits write into the
 * shared states, and MainScreen pushes those states to the selected element.
 */
@Composable
private fun AdditionalControls(
    modifier: Modifier = Modifier,
    type: AdditionalSettingsType,
    state: ColorState,
    clipConfigState: MutableState<ElementClipConfig>,
) {
    when(type) {
        AdditionalSettingsType.COLOR -> {
            Box(modifier = modifier) {
                ColorList(
                    modifier = Modifier.align(Alignment.Center),
                    colors = GradientColor.colors,
                    colorState = state,
                )
            }
        }
        AdditionalSettingsType.OPACITY -> {
            Box(modifier = modifier) {
                // The slider shows state.opacity and writes each change back to it. The opacity
                // fireUpdate blocks in MainScreen then apply the change to the selected label or
                // sticker.
                ValueSlider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .padding(horizontal = 16.dp)
                        .align(Alignment.Center),
                    progress = state.opacity,
                    title = stringResource(id = R.string.opacity),
                    iconRes = R.drawable.ic_opacity,
                    valueTransform = {
                        "${it.roundToInt()}"
                    },
                ) {
                    state.opacity = it
                }
            }
        }
        AdditionalSettingsType.CLIP -> {
            Box(modifier = modifier) {
                // Changes made here land in clipConfigState, and MainScreen's first effect copies
                // them onto the selected sticker.
                ClipConfigControls(
                    clipConfigState = clipConfigState
                )
            }
        }
        else -> {}
    }
}
