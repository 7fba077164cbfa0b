package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.sourceInformation
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.ui.main.editcontrols.editTextButtonPanel

/**
 * Composable lambda that takes the permission-checked click action. It remembers the apply, cancel
 * and reset callbacks so they keep their identity across recompositions.
 */
internal class MainScreenEditTextPanelContent(
    private val labelState: State<StageLabel>,
    private val stageState: State<Stage>,
    private val additionalSettingsTypeState: MutableState<AdditionalSettingsType?>,
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremiumState: State<Boolean>,
    private val onTextModifyClicked: (StageLabel) -> Unit,
    private val label: StageLabel,
) : Function3<() -> Unit, Composer, Int, Unit> {
    override fun invoke(
        clickWithStoragePermissionCheck: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // If the caller sent no change info for the lambda, compare it here: 4 marks it changed, 2
        // marks it unchanged.
        if (changed and 14 == 0) {
            dirty = changed or (if (composer.changed(clickWithStoragePermissionCheck)) 4 else 2)
        }
        // The body runs unless the masked flags equal 18 while the composer is skipping. In that
        // case the whole group is skipped.
        if (dirty and 91 xor 18 != 0 || !composer.skipping) {
            val additionalSettingsType = readAdditionalSettingsType(
                additionalSettingsTypeState
            )
            // The premium, modify and delete handlers are rebuilt on every pass, not remembered.
            val onPremiumItemClicked = MainScreenPremiumTextClick(
                vm, onGoToBuyNow,
                clickWithStoragePermissionCheck, isUserPremiumState
            )
            val onModifyClicked = MainScreenTextModify(onTextModifyClicked, label)
            val onDeleteClicked = MainScreenTextDelete(
                label, stageState
            )
            // Remember slots are positional. Keep these four groups in this order, or a cached
            // callback is handed to the wrong place.
            composer.startReplaceableGroup(-3686552)
            sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp")
            // changed() compares the State holders, not their values. The callback is rebuilt only
            // when a holder is replaced, and it reads the current value when invoked.
            val invalid = composer.changed(labelState) or
                    composer.changed(
                        stageState
                    )
            var rememberedApplyLabel = composer.rememberedValue()
            if (invalid || rememberedApplyLabel === Composer.Companion.Empty) {
                rememberedApplyLabel = MainScreenStageLabelChange(
                    labelState, stageState
                )
                composer.updateRememberedValue(rememberedApplyLabel)
            }
            composer.endReplaceableGroup()
            val onApplyLabel = rememberedApplyLabel as Function0<Unit>
            composer.startReplaceableGroup(-3686930)
            sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
            val stageChanged = composer.changed(stageState)
            var rememberedApply = composer.rememberedValue()
            if (stageChanged || rememberedApply === Composer.Companion.Empty) {
                rememberedApply = MainScreenStageChange(stageState)
                composer.updateRememberedValue(rememberedApply)
            }
            composer.endReplaceableGroup()
            val onApply = rememberedApply as Function0<Unit>
            composer.startReplaceableGroup(-3686930)
            sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
            // This slot is separate from onApply's, even though it is keyed on the same
            // stageState.
            val stageChangedForCancel = composer.changed(stageState)
            var rememberedCancel = composer.rememberedValue()
            if (stageChangedForCancel || rememberedCancel === Composer.Companion.Empty) {
                rememberedCancel = MainScreenStageReset(stageState)
                composer.updateRememberedValue(rememberedCancel)
            }
            composer.endReplaceableGroup()
            val onCancel = rememberedCancel as Function0<Unit>
            val onWYSIWYG = MainScreenNoOpAction7
            composer.startReplaceableGroup(-3686930)
            sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
            val typeStateChanged = composer.changed(additionalSettingsTypeState)
            var rememberedTypesCanceled = composer.rememberedValue()
            if (typeStateChanged || rememberedTypesCanceled === Composer.Companion.Empty) {
                rememberedTypesCanceled = MainScreenTypeReset(additionalSettingsTypeState)
                composer.updateRememberedValue(rememberedTypesCanceled)
            }
            composer.endReplaceableGroup()
            val onTypesCanceled = rememberedTypesCanceled as Function0<Unit>
            editTextButtonPanel(
                onPremiumItemClicked,
                onModifyClicked, onDeleteClicked, onApplyLabel,
                onApply, onCancel, onWYSIWYG,
                onTypesCanceled, additionalSettingsType, composer,
                0x180000, 0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
