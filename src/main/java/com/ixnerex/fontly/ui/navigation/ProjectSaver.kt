/*
 * Saves the editor's project and then pops the back stack; if the save throws, the pop is skipped.
 */
package com.ixnerex.fontly.ui.navigation

import androidx.navigation.NavController

import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun projectSaver(mainEditorVm: FontlyEditorVM, navController: NavController) {
    mainEditorVm.saveProject()
    navController.popBackStack()
}
