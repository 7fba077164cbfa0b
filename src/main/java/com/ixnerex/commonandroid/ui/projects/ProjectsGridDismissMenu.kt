/*
 * Closes the context menu by writing -1, the value that matches no present item's index.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.MutableIntState

internal class ProjectsGridDismissMenu(
    private val showMenuPosition: MutableIntState
) : Function0<Unit> {
    operator override fun invoke() {
        showMenuPosition.intValue = -1
    }
}
