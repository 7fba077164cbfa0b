/*
 * Builds the row of edit buttons shown for the selected stage element in the editor's bottom
 * panel. SceneElementEditButtons takes nullable states for the selected element, label, sticker,
 * composition and collage, and adds only the buttons that fit whichever of them is non-null.
 * Buttons that open a settings panel write to additionalSettingsTypeState through switch. Actions
 * that need outside input go through callbacks such as selectMedia, onSetBackgroundClicked and
 * onSetCollageClicked. Collage and sticker results are then applied to the element or through the
 * view model.
 */
package com.garlero.elementsedit

import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import com.garlero.editorvm.BasicStageVM
import com.garlero.engine.model.SelectedBackGround
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.engine.scene.StageBorderableElement
import com.garlero.engine.scene.StageColorableElement
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.collage.CollageElement
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.composition.templates.DesignChangeableTemplate
import com.garlero.engine.scene.shape.ShapeStageElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerType
import com.garlero.engine.scene.sticker.type
import com.garlero.engine.scene.text.StageLabel
import com.garlero.imagecrop.nav.ImageCropper
import kotlinx.coroutines.launch

/**
 * The typed states are expected to be filled alongside targetState for the same selected element.
 * Each callback that takes a function gets back a result handler to call once the user has picked
 * something.
 */
class SceneElementEditButtons(
    private val customButtons: @Composable RowScope.() -> Unit,
    private val additionalSettingsTypeState: MutableState<AdditionalSettingsType>,
    private val targetState: State<StageElement?>,
    private val bottomPanelConfig: BottomPanelConfig,
    private val labelState: State<StageLabel?>,
    private val onTextModifyClicked: (StageLabel) -> Unit,
    private val stickerState: State<StageSticker?>,
    private val linkTemplateState: State<CompositionElement?>,
    private val collageState: State<CollageElement?>,
    private val imageCropper: ImageCropper,
    private val replaceShape: () -> Unit,
    private val selectMedia: ((Uri) -> Unit) -> Unit,
    private val onSetBackgroundClicked: ((SelectedBackGround) -> Unit) -> Unit,
    private val onStickerEditClicked: () -> Unit,
    private val onSetCollageClicked: ((StoryTemplateDataWrapper) -> Unit) -> Unit,
    private val vm: BasicStageVM
) {
    /**
     * Each state's value is read during composition, so a change in selection or settings type
     * recomposes the row. Buttons appear in the row in the order they are called here.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The crop button is added only while a sticker is selected.
        stickerState.value?.also { sticker ->
            rowScope.CropButton {
                // A sticker without a current bitmap ignores the tap. Otherwise the three values
                // the cropper returns go straight to setImageMatrix on that same sticker.
                sticker.currentBitmap?.also { image ->
                    imageCropper.cropImage(
                        image = image,
                        imageRect = sticker.getImageRect(),
                        imageMatrix = sticker.getImageMatrix()
                    ) { m, r, o ->
                        sticker.setImageMatrix(
                            m,
                            r,
                            o
                        )
                    }
                }
            }
        }
        // Caller-supplied buttons sit after the crop button and before every type-specific button.
        customButtons(rowScope)

        // Brush and mask buttons appear only when bottomPanelConfig enables them. Each settings
        // button passes its own AdditionalSettingsType to switch on the current value and stores
        // the result.
        labelState.value?.also { label ->
            rowScope.EditTextLabelButtons(
                showBrush = bottomPanelConfig.hasBrushText,
                showMask = bottomPanelConfig.hasMaskText,
                onEdit = {
                    onTextModifyClicked(label)
                },
                onBend = {
                    additionalSettingsTypeState.value = additionalSettingsTypeState.value.switch(
                        AdditionalSettingsType.BEND
                    )
                },
                onMask = {
                    additionalSettingsTypeState.value = additionalSettingsTypeState.value.switch(
                        AdditionalSettingsType.MASK
                    )
                },
                type = additionalSettingsTypeState.value,
                onBrush = {
                    additionalSettingsTypeState.value = additionalSettingsTypeState.value.switch(
                        AdditionalSettingsType.BRUSH
                    )
                }
            )
        }

        // Opacity is the only settings button added for every selection, including when
        // targetState is null.
        rowScope.StageElementEditOpacityButton(
            type = additionalSettingsTypeState.value,
            onClick = {
                additionalSettingsTypeState.value =
                    additionalSettingsTypeState.value.switch(AdditionalSettingsType.OPACITY)
            }
        )

        // Color is offered for labels and stickers only.
        if (targetState.value is StageLabel || targetState.value is StageSticker)
            rowScope.StageElementEditColorButton(
                type = additionalSettingsTypeState.value,
                onClick = {
                    additionalSettingsTypeState.value =
                        additionalSettingsTypeState.value.switch(AdditionalSettingsType.COLOR)
                }
            )
        // Clip is offered for stickers and collages only.
        if (targetState.value is StageSticker || targetState.value is CollageElement)
            rowScope.StageElementEditClipButton(
                type = additionalSettingsTypeState.value,
                onClick = {
                    additionalSettingsTypeState.value =
                        additionalSettingsTypeState.value.switch(AdditionalSettingsType.CLIP)
                })

        // The spacing button shows as selected only while the shared type equals COLLAGE_SPACING.
        collageState.value?.also { collage ->
            rowScope.CollageEditButtons(
                spacingSelected = additionalSettingsTypeState.value == AdditionalSettingsType.COLLAGE_SPACING,
                onSpacing = {
                    additionalSettingsTypeState.value =
                        additionalSettingsTypeState.value.switch(AdditionalSettingsType.COLLAGE_SPACING)

                },
                onReplace = {
                    selectMedia { imageUri ->
                        vm.viewModelScope.launch {
                            // Runs in viewModelScope, so the image update is tied to the view
                            // model's lifetime rather than to this composition.
                            collage.updateCollageImage(imageUri)
                        }
                    }
                },
                onBackground = {
                    onSetBackgroundClicked {
                        // The chosen background is handed to the view model together with the
                        // collage captured when this row was composed.
                        vm.changeBackgroundForCollage(collage, it)
                    }
                },
                onTemplates = {
                    onSetCollageClicked {
                        // Only the params of the chosen template wrapper reach the view model.
                        vm.changeCollageLayout(collage, it.params)
                    }
                },
                onMirror = {
                    collage.firstMoreAcceptableImageNodeDrawer?.mirror()
                }
            )
        }

        // For MEDIA stickers, replace opens the media picker. For every other sticker type it
        // calls onStickerEditClicked instead.
        stickerState.value?.also { sticker ->
            rowScope.StickerEditButtons(
                onReplace = {
                    if (sticker.type == StickerType.MEDIA) {
                        // The picked Uri is stored as a string path on the sticker.
                        selectMedia {
                            sticker.currentStickerPath = it.toString()
                        }
                    } else
                        onStickerEditClicked()
                },
                onMirror = remember {
                    {
                        // The lambda is remembered once, so it reads stickerState at click time
                        // rather than holding the sticker captured at first composition.
                        stickerState.value?.mirror()
                    }
                }
            )
        }

        // The change button is shown only for DesignChangeableTemplate. The type is checked again
        // inside the click handler.
        linkTemplateState.value?.also { template ->
            rowScope.LinkTemplateEditButtons(
                showChange = template is DesignChangeableTemplate,
                onChange = {
                    if (template is DesignChangeableTemplate)
                        template.switchDesign()
                }
            )
        }
        // Shape buttons are skipped entirely when the selection is not a shape.
        if (targetState.value is ShapeStageElement)
            rowScope.ShapeEditButtons(replaceShape)
        // Unlike the earlier buttons, these three are always composed. Their visibility is passed
        // as a flag.
        rowScope.ColorableButton(
            visible = targetState.value is StageColorableElement,
            selected = additionalSettingsTypeState.value == AdditionalSettingsType.COLORABLE,
            onClick = {
                additionalSettingsTypeState.value =
                    additionalSettingsTypeState.value.switch(AdditionalSettingsType.COLORABLE)
            }
        )
        // Border and stroke buttons share the StageBorderableElement check, so they always appear
        // or hide together.
        rowScope.BorderableButton(
            visible = targetState.value is StageBorderableElement,
            selected = additionalSettingsTypeState.value == AdditionalSettingsType.BORDERABLE,
            onClick = {
                additionalSettingsTypeState.value =
                    additionalSettingsTypeState.value.switch(AdditionalSettingsType.BORDERABLE)
            }
        )
        // Selected only while the shared type is STROKEABLE, which is kept separate from
        // BORDERABLE.
        rowScope.StrokeAbleButton(
            visible = targetState.value is StageBorderableElement,
            selected = additionalSettingsTypeState.value == AdditionalSettingsType.STROKEABLE,
            onClick = {
                additionalSettingsTypeState.value =
                    additionalSettingsTypeState.value.switch(AdditionalSettingsType.STROKEABLE)
            }
        )
    }
}
