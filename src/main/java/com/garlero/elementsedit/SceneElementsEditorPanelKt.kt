/*
 * Shows a bottom editing panel for whichever scene element is currently targeted. It narrows the
 * target into typed views (collage, label, sticker, composition) with derivedStateOf. On each
 * recomposition it copies the target's fill colour and opacity into remembered colour states.
 * Those states, with the clip and curve states, go both to LabelStickerSceneEditKit and to the
 * additional-controls area of BottomPanel. The panel's button row sits inside a storage-permission
 * button whose click saves the targeted label or element and reports the result in the snackbar.
 * Background elements get an empty panel.
 */
package com.garlero.elementsedit

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garlero.colorlist.rememberColorState
import com.garlero.editorvm.BasicStageVM
import com.garlero.engine.model.GradientColor
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.background.StageBackgroundElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.sticker.ClipType
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.garlero.imagecrop.nav.rememberImageCropper
import com.ixnerex.commonandroid.compose.ButtonWithExternalStoragePermissionHandling
import com.ixnerex.commonandroid.ui.components.BottomPanel
import com.ixnerex.localize.R

/**
 * Several parameters take a callback as their argument, so the caller decides when to deliver a
 * picked background, template or media Uri. The default onPremiumFeature runs onSuccess at once,
 * so premium actions proceed unless the caller installs a gate. The default additionalSettingsType
 * is remembered here and starts at NONE, so each call site without its own state keeps a separate
 * selection.
 */
@Composable
fun SceneElementEditControls(
    modifier: Modifier = Modifier,
    vm: BasicStageVM,
    snackbarHostState: SnackbarHostState,
    showDurationButton: Boolean = true,
    onSetBackgroundClicked: ((SelectedBackGround) -> Unit) -> Unit = { },
    onSetCollageClicked: ((StoryTemplateDataWrapper) -> Unit) -> Unit = {},
    onStickerEditClicked: () -> Unit,
    onTextModifyClicked: (StageLabel) -> Unit,
    selectMedia: (((Uri) -> Unit) -> Unit) = {},
    replaceShape: () -> Unit = {},
    targetState: State<StageElement?>,
    onResetTarget: () -> Unit,
    onPremiumFeature: (onSuccess: () -> Unit) -> Unit = { it.invoke() },
    additionalSettingsType: MutableState<AdditionalSettingsType> = remember { mutableStateOf(AdditionalSettingsType.NONE) },
    customButtons: @Composable RowScope.() -> Unit = { },
    durationContent: @Composable () -> Unit = {}
) {
    // Collecting the VM's stage as state makes the panel recompose whenever the stage flow emits,
    // and the same snapshot is passed to both the additional controls and the buttons.
    val stage by vm.stage.collectAsState()

    // All four messages are resolved here because stringResource can only be read in composition,
    // not inside the suspend save and copy callbacks that show them.
    val messageOK = stringResource(id = R.string.image_saved_ok)
    val messageNotOK = stringResource(id = R.string.image_saved_not_ok)
    val messageCopiedOK = stringResource(id = R.string.image_copied_ok)
    val messageCopiedNotOK = stringResource(id = R.string.image_copied_not_ok) 
    // remember keeps the same derived state across recompositions, while derivedStateOf re-reads
    // targetState.value, so the cast result follows the target. A target of another type yields
    // null.
    val collageState = remember {
        derivedStateOf { targetState.value as? CollageElement }
    }
    val labelState = remember {
        derivedStateOf { targetState.value as? StageLabel }
    }
    val stickerState = remember {
        derivedStateOf {
            targetState.value as? StageSticker
        }
    }
    val compositionState = remember {
        derivedStateOf {
            targetState.value as? CompositionElement
        }
    }

    // GradientColor(0) is only the starting value; while a sticker is targeted, the block below
    // overwrites colour and opacity from its fillColor on every recomposition.
    val stickerFillColorState = rememberColorState(GradientColor(0))

    stickerState.value?.let {
        stickerFillColorState.color = GradientColor(it.fillColor.color, it.fillColor.toColor)
        stickerFillColorState.opacity = it.fillColor.opacity
    }

    val basicOpacityColorState = rememberColorState(GradientColor(0))

    // For a collage the colour is forced to GradientColor(0, 0) and only opacity comes from the
    // element. The let returns Unit, which is non-null, so the elvis branch runs only when no
    // collage is targeted. In that case any BasicStageElement updates opacity alone and leaves the
    // previous colour in place.
    collageState.value?.let {
        basicOpacityColorState.color = GradientColor(0, 0)
        basicOpacityColorState.opacity = it.opacity
    } ?: (targetState.value as? BasicStageElement)?.let {
        basicOpacityColorState.opacity = it.opacity
    }


    // Labels keep their own colour state, so editing a label's fill never touches the sticker or
    // opacity states.
    val labelColorState = rememberColorState(GradientColor(0))
    labelState.value?.let {
        labelColorState.color = GradientColor(it.fillColor.color, it.fillColor.toColor)
        labelColorState.opacity = it.fillColor.opacity
    }

    // Clip settings start at ClipType.NONE with 0f and have no key, so they persist when the
    // target changes.
    val clipConfigState = remember {
        mutableStateOf(ElementClipConfig(ClipType.NONE, 0f))
    }

    // Keying remember on the label means selecting a different label rebuilds the state from its
    // curveFactor. A non-label target resets the curve to 0f.
    val curveState = remember(labelState.value) {
        mutableStateOf(labelState.value?.curveFactor ?: 0f)
    }

    // This receives the same state objects that AdditionalControls reads below, so both work on
    // one set of values.
    LabelStickerSceneEditKit(
        targetState,
        additionalSettingsType,
        labelColorState,
        basicOpacityColorState,
        stickerFillColorState,
        clipConfigState,
        curveState
    )

    // The cropper is created once here and passed into the button row as imageCropper.
    val cropper = rememberImageCropper()

    // The panel's divider, hide button, background and alignment all come from the
    // LocalToolButtonType composition local. Hiding the panel calls onResetTarget.
    val config = LocalToolButtonType.current.config()
    BottomPanel(
        modifier = modifier
            .animateContentSize(alignment = Alignment.BottomCenter),
        showTopDivider = config.showTopDivider,
        showHideButton = config.showHideButton,
        backgroundColor = config.backgroundColor,
        verticalAlignment = config.selectorAlignment,
        onHideClick = onResetTarget,
        additionalControl = {
            val settings = additionalSettingsType.value
            val colorState = when (targetState.value) {
                is StageLabel -> labelColorState
                is StageSticker -> stickerFillColorState
                else -> basicOpacityColorState
            }
            AdditionalControls(
                Modifier
                    .background(MaterialTheme.colors.background)
                    .defaultMinSize(minHeight = 48.dp)
                    .padding(vertical = 5.dp)
                    .fillMaxWidth()
                    .pointerInput(Unit) {},
                settings,
                colorState,
                clipConfigState,
                curveState,
                targetState.value is CollageElement,
                labelState,
                stage,
                selectMedia,
                durationContent = durationContent
            )
        },
        panelContent = {
            targetState.value?.let { element ->
                if (element is StageBackgroundElement) {
                    // not show element edit panel for background edit
                } else when (element) {
                    is BasicStageElement -> {
                        // Clicking saves the label through saveLabel when one is targeted,
                        // otherwise the element through saveElement. The Boolean passed back picks
                        // the success or failure message.
                        ButtonWithExternalStoragePermissionHandling(
                            onClick = {
                                labelState.value?.let { label ->
                                    vm.saveLabel(label) {
                                        // showSnackbar is a suspend function, so the save
                                        // callbacks run where suspension is allowed.
                                        snackbarHostState.showSnackbar(
                                            if (it) messageOK else messageNotOK
                                        )
                                    }
                                } ?: vm.saveElement(element) {
                                    snackbarHostState.showSnackbar(
                                        if (it) messageOK else messageNotOK
                                    )
                                }
                            }
                        ) {
                            // config is the receiver here, and it is the panel config of
                            // SceneElementEditButtonsContent.
                            config.run {
                                // The call returns a function, which is then applied to the `it`
                                // argument that ButtonWithExternalStoragePermissionHandling passes
                                // to its content lambda. The typed states are passed as State
                                // objects rather than values, so the buttons keep reading the
                                // current target.
                                SceneElementEditButtonsContent(
                                    config = this,
                                    onPremiumFeature = onPremiumFeature,
                                    stage = stage,
                                    additionalSettingsType = additionalSettingsType,
                                    showDurationButton = showDurationButton,
                                    vm = vm,
                                    element = element,
                                    snackbarHostState = snackbarHostState,
                                    messageCopiedOK = messageCopiedOK,
                                    messageCopiedNotOK = messageCopiedNotOK,
                                    customButtons = customButtons,
                                    replaceShape = replaceShape,
                                    sticker = stickerState,
                                    imageCropper = cropper,
                                    label = labelState,
                                    onTextModifyClicked = onTextModifyClicked,
                                    target = targetState,
                                    collage = collageState,
                                    selectMedia = selectMedia,
                                    onSetBackgroundClicked = onSetBackgroundClicked,
                                    onSetCollageClicked = onSetCollageClicked,
                                    onStickerEditClicked = onStickerEditClicked,
                                    linkTemplate = compositionState,
                                )(it)
                            }
                        }
                    }

                }
            }
        }
    )
}
