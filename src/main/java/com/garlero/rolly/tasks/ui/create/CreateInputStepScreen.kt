/*
 * Links CreateUserTaskVM to CreateInputStepEditDetails: the step is read from the VM's current
 * uiState, and the editor's save callback becomes an UpdateStep action.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * Bottom-sheet editor for the input step in stepForEdit: Save writes the edited step back and calls
 * onBack. Any other step leaves the sheet empty.
 */
@Composable
internal fun CreateInputStepScreen(
    vm: CreateUserTaskVM,
    onBack: () -> Unit,
) {
    val step = vm.uiState.value.stepForEdit
    // The smart cast lets the step pass as an InputStep; a null or any other kind of step draws
    // nothing.
    if (step is CreateUserTaskStep.InputStep) {
        CreateInputStepEditDetails(step) {
            // The action is sent before onBack, so the VM already holds the edited step when the
            // sheet closes.
            vm.onUIAction(CreateTaskUIAction.UpdateStep(it))
            onBack()
        }
    }
}
