/*
 * Builds the bottom sheet body from the view model's current stepForEdit. Only input steps get an
 * editor, and the editor's result updates the step and then closes the sheet.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
@OptIn(ExperimentalMaterial3Api::class)
private fun ModalSheetContent(
    vm: CreateUserTaskVM,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
): @Composable ColumnScope.() -> Unit = {
    vm.uiState.value.stepForEdit?.let { step ->
        if (step is CreateUserTaskStep.InputStep) {
            // A null stepForEdit or a non-input step renders nothing.
            CreateInputStepEditDetails(step) {
                vm.onUIAction(CreateTaskUIAction.UpdateStep(it))
                // The update is sent first, and the suspending hide then runs in a launched
                // coroutine.
                coroutineScope.launch { hideSheet(sheetState, vm) }
            }
        }
    }
}
