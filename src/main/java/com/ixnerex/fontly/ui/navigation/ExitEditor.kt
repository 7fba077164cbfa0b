/*
 * Leaves the editor by saving the project, then popping the navigation back stack.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.navigation.NavController
import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun exitEditor(
    fontlyEditorVM: FontlyEditorVM,
    navController: NavController
) {
    fontlyEditorVM.saveProject()
    navController.popBackStack()
}
