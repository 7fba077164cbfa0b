/*
 * Suspends while the editor view model saves the project for backup.
 */
package com.ixnerex.fontly.ui.navigation

import com.ixnerex.fontly.ui.editor.FontlyEditorVM

suspend fun backUpProject(
    fontlyEditorVM: FontlyEditorVM,
) {
    fontlyEditorVM.saveProjectForBackUp()
}
