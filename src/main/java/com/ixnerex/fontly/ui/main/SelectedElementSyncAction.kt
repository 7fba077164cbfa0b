/*
 * Mirrors a newly selected stage element into the editor's UI state and decides which
 * additional-settings panel stays open. A sticker updates the sticker fill color, opacity and clip
 * config. A label updates the label fill color and opacity. Selecting nothing closes the panel,
 * and any other element type leaves all state unchanged.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.MutableState

import com.garlero.engine.model.GradientColor
import com.garlero.engine.scene.StageElement
import com.garlero.engine.scene.sticker.ElementClipConfig
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.ui.textedit.ColorState

private class SelectedElementSyncAction(
    private val stickerFillColorState: ColorState,
    private val clipConfigState: MutableState<ElementClipConfig>,
    private val labelColorState: ColorState,
    private val additionalSettingsTypeState: MutableState<AdditionalSettingsType>
) : suspend (StageElement?) -> Unit {
    override suspend fun invoke(selectedElement: StageElement?) {
        when (selectedElement) {
            null -> {
                // Deselecting only closes the panel; the color and clip states keep their last
                // values.
                additionalSettingsTypeState.value = AdditionalSettingsType.NONE
            }

            is StageSticker -> {
                // The fill's two ends, color and toColor, are rebuilt into a GradientColor for the
                // color state.
                stickerFillColorState.setColor(
                    GradientColor(selectedElement.fillColor.color, selectedElement.fillColor.toColor)
                )
                stickerFillColorState.setOpacity(selectedElement.fillColor.opacity)
                // The sticker branch leaves the panel type untouched, so whichever panel is open
                // stays open.
                clipConfigState.value = selectedElement.clipConfig
            }

            is StageLabel -> {
                labelColorState.setColor(
                    GradientColor(selectedElement.fillColor.color, selectedElement.fillColor.toColor)
                )
                labelColorState.setOpacity(selectedElement.fillColor.opacity)
                // Labels keep only the opacity panel open
                if (
                    additionalSettingsTypeState.value != AdditionalSettingsType.OPACITY &&
                    additionalSettingsTypeState.value != AdditionalSettingsType.NONE
                ) {
                    // For example, if any panel other than OPACITY is open when a label is
                    // selected, it is reset to NONE.
                    additionalSettingsTypeState.value = AdditionalSettingsType.NONE
                }
            }

            else -> Unit
        }
    }
}
