/*
 * Hides the bottom sheet, and only after the hide finishes reports EditFinished to the view model.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
internal suspend fun hideSheet(sheetState: SheetState, vm: CreateUserTaskVM) {
    sheetState.hide()
    vm.onUIAction(CreateTaskUIAction.EditFinished)
}
