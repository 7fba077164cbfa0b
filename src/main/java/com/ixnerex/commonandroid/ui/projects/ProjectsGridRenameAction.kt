/*
 * Starts renaming one project by storing it as the rename target and then raising the dialog flag;
 * both are shared MutableState values.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.MutableState

internal class ProjectsGridRenameAction<T : Any>(
    private val project: T,
    private val targetProject: MutableState<T?>,
    private val showRenameDialog: MutableState<Boolean>
) : Function0<Unit> {
    operator override fun invoke() {
        targetProject.value = project
        showRenameDialog.value = true
    }
}
