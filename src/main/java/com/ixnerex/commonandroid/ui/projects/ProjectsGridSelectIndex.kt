/*
 * Opens the menu for one project by storing its index in list. A project absent from list stores
 * -1, the same value ProjectsGridDismissMenu writes.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.MutableIntState

internal class ProjectsGridSelectIndex<T>(
    private val list: List<T>,
    private val project: T,
    private val showMenuPosition: MutableIntState
) : Function0<Unit> {
    operator override fun invoke() {
        showMenuPosition.intValue = list.indexOf(project)
    }
}
