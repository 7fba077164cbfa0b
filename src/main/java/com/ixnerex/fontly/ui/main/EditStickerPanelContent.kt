/*
 * Builds a sticker's edit panel by wiring each button of EditStickerButtonPanel to the stage, the
 * sticker state or the additional-settings state. Callers build the object with these states and
 * callbacks, then call it as a composable, passing the permission-handled share click.
 */
package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import android.view.Gravity
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.sticker.StageSticker
import com.ixnerex.fontly.BuildConfig
import com.ixnerex.fontly.ui.main.editcontrols.EditStickerButtonPanel

/**
 * Keeps State holders rather than values, so callbacks read the current sticker, stage and
 * settings type when tapped, not at construction.
 */
internal class EditStickerPanelContent(
    private val onStickerAddClicked: () -> Unit,
    private val stickerState: State<StageSticker?>,
    private val additionalSettingsTypeState: MutableState<AdditionalSettingsType>,
    private val stageState: State<Stage>,
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremiumState: State<Boolean>,
    private val sticker: StageSticker
) {

    @Composable
    operator fun invoke(clickWithPermissionHandling: () -> Unit) {
        // Reading the value here subscribes this composition, so the panel recomposes with the new
        // selection after a toggle below changes it.
        val additionalSettingsType = additionalSettingsTypeState.value
        EditStickerButtonPanel(
            {
                // Paid stickers send non-premium users to the purchase screen instead of sharing
                if (vm.targetSticker?.isPaid() == true && !isUserPremiumState.value && BuildConfig.buy_now_on_share) {
                    onGoToBuyNow()
                } else {
                    clickWithPermissionHandling()
                }
            },
            onStickerAddClicked,
            {
                // Removes the sticker passed to the constructor, not the current stickerState
                // value.
                stageState.value.removeElement(sticker)
            },
            remember(stickerState) {
                {
                    // Each remember keeps one lambda instance across recompositions until a key
                    // state object changes; the null-safe call makes the tap a no-op without a
                    // sticker.
                    stickerState.value?.mirror()
                }
            },
            remember(additionalSettingsTypeState) {
                {
                    additionalSettingsTypeState.value =
                        additionalSettingsTypeState.value.switch(AdditionalSettingsType.OPACITY)
                }
            },
            remember(additionalSettingsTypeState) {
                {
                    additionalSettingsTypeState.value =
                        additionalSettingsTypeState.value.switch(AdditionalSettingsType.COLOR)
                }
            },
            remember(stickerState, stageState) {
                {
                    stickerState.value?.let {
                        // The copy is added centred through Gravity.CENTER layout parameters.
                        stageState.value.addElement(it.copy(), LayoutParams(Gravity.CENTER))
                    }
                }
            },
            remember(stageState) {
                {
                    stageState.value.targetLayerUp()
                }
            },
            remember(stageState) {
                {
                    stageState.value.targetLayerDown()
                }
            },
            remember(additionalSettingsTypeState) {
                {
                    additionalSettingsTypeState.value =
                        additionalSettingsTypeState.value.switch(AdditionalSettingsType.CLIP)
                }
            },
            additionalSettingsType
        )
    }
}
