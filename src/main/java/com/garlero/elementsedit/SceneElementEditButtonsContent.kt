/*
 * Builds the edit-button row for one selected stage element by passing stored callbacks and states
 * into StageElementEditButtonsPanel. All dependencies are given to the constructor, and calling
 * the object as a composable reads the visibility flags from config and the current settings type.
 * It then passes action lambdas for save, copy, remove, duplicate, layer up, layer down and the
 * duration toggle. Save and copy run only through onPremiumFeature. Element-specific buttons come
 * from SceneElementEditButtons, which gets the same additionalSettingsType MutableState, so a
 * write from either side recomposes this panel.
 */
package com.garlero.elementsedit

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlero.editorvm.BasicStageVM
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.garlero.imagecrop.nav.ImageCropper

/**
 * Holds the element, the stage that owns it and the states and callbacks needed by both the panel
 * and SceneElementEditButtons; every field is a read-only reference.
 */
internal class SceneElementEditButtonsContent(
    private val config: BottomPanelConfig,
    private val onPremiumFeature: (block: () -> Unit) -> Unit,
    private val stage: Stage,
    private val additionalSettingsType: MutableState<AdditionalSettingsType>,
    private val showDurationButton: Boolean,
    private val vm: BasicStageVM,
    private val element: StageElement,
    private val snackbarHostState: SnackbarHostState,
    private val messageCopiedOK: String,
    private val messageCopiedNotOK: String,
    private val customButtons: @Composable RowScope.() -> Unit,
    private val replaceShape: () -> Unit,
    private val sticker: State<StageSticker?>,
    private val imageCropper: ImageCropper,
    private val label: State<StageLabel?>,
    private val onTextModifyClicked: (StageLabel) -> Unit,
    private val target: State<StageElement?>,
    private val collage: State<CollageElement?>,
    private val selectMedia: ((Uri) -> Unit) -> Unit,
    private val onSetBackgroundClicked: ((SelectedBackGround) -> Unit) -> Unit,
    private val onSetCollageClicked: ((StoryTemplateDataWrapper) -> Unit) -> Unit,
    private val onStickerEditClicked: () -> Unit,
    private val linkTemplate: State<CompositionElement?>
) {
    @Composable
    operator fun invoke(getPermissionAndSave: () -> Unit) {
        val modifier = Modifier.fillMaxWidth()
        val showSaveButton = config.showSaveButton
        val showCopyButton = config.showCopyButton
        // Reading value here subscribes this composition to the settings type, so a write from the
        // duration toggle or from SceneElementEditButtons redraws the panel with the new type.
        val additionalSettingsTypeValue = additionalSettingsType.value

        // Keyed on both callbacks so the save lambda keeps its identity across recompositions and
        // is rebuilt only when either callback instance changes.
        val saveWithPermission = remember(getPermissionAndSave, onPremiumFeature) {
            {
                onPremiumFeature { getPermissionAndSave() }
            }
        }
        // Arguments are positional up to the duration toggle, so their order must match the
        // panel's parameters: save, copy, remove, duplicate, layer up, layer down, duration.
        StageElementEditButtonsPanel(
            modifier,
            saveWithPermission,
            {
                onPremiumFeature {
                    // The cast means copy expects a BasicStageElement, and any other StageElement
                    // throws ClassCastException; the result flag picks the OK or not-OK message
                    // for the snackbar.
                    vm.copyToClipboard(
                        element as BasicStageElement
                    ) { copied ->
                        snackbarHostState.showSnackbar(if (copied) messageCopiedOK else messageCopiedNotOK)
                    }
                }
            },
            { stage.removeElement(element) },
            { stage.duplicateElement(element) },
            remember(stage) { { stage.targetLayerUp() } },
            remember(stage) { { stage.targetLayerDown() } },
            remember(additionalSettingsType) {
                { additionalSettingsType.value = additionalSettingsType.value.switch(AdditionalSettingsType.DURATION) }
            },
            showSave = showSaveButton,
            showCopy = showCopyButton,
            showDuration = showDurationButton,
            type = additionalSettingsTypeValue,
            customActions = {
                SceneElementEditButtons(
                    customButtons = customButtons,
                    additionalSettingsTypeState = additionalSettingsType,
                    replaceShape = replaceShape,
                    stickerState = sticker,
                    imageCropper = imageCropper,
                    labelState = label,
                    bottomPanelConfig = config,
                    onTextModifyClicked = onTextModifyClicked,
                    targetState = target,
                    collageState = collage,
                    selectMedia = selectMedia,
                    vm = vm,
                    onSetBackgroundClicked = onSetBackgroundClicked,
                    onSetCollageClicked = onSetCollageClicked,
                    onStickerEditClicked = onStickerEditClicked,
                    linkTemplateState = linkTemplate
                )(this)
            }
        )
    }
}
