package com.ixnerex.fontly.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.text.StageLabel
import com.ixnerex.fontly.ui.main.editcontrols.editTextButtonPanel

/**
 * Composable lambda that takes the permission-checked click action. It remembers the apply, cancel
 * and reset callbacks so they keep their identity across recompositions.
 */
internal class MainScreenEditTextPanelContent(
    private val labelState: State<StageLabel?>,
    private val stageState: State<Stage>,
    private val additionalSettingsTypeState: MutableState<AdditionalSettingsType>,
    private val vm: MainEditorVM,
    private val onGoToBuyNow: () -> Unit,
    private val isUserPremiumState: State<Boolean>,
    private val onTextModifyClicked: (StageLabel) -> Unit,
    private val label: StageLabel,
) {
    @Composable
    operator fun invoke(clickWithStoragePermissionCheck: () -> Unit) {
        val additionalSettingsType = additionalSettingsTypeState.value
        // The premium, modify and delete handlers are rebuilt on every pass, not remembered.
        // remember compares the State holders, not their values: a callback is rebuilt only when a
        // holder is replaced, and it reads the current value when invoked.
        editTextButtonPanel(
            PaidFeatureClickAction(vm, onGoToBuyNow, clickWithStoragePermissionCheck, isUserPremiumState),
            TextModifyAction(onTextModifyClicked, label),
            RemoveLabelAction(label, stageState),
            remember(labelState, stageState) { PasteLabelAction(labelState, stageState) },
            remember(stageState) { LayerUpAction(stageState) },
            remember(stageState) { LayerDownAction(stageState) },
            EmptyAction,
            remember(additionalSettingsTypeState) { SwitchOpacityAction(additionalSettingsTypeState) },
            additionalSettingsType,
        )
    }
}
