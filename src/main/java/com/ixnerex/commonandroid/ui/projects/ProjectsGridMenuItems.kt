/*
 * Binds one project to a composable menu-items function so it can be called with only a Composer
 * and an int.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.Composer

internal class ProjectsGridMenuItems<T : Any>(
    private val additionalMenuItems: Function3<T, Composer, Int, Unit>,
    private val project: T
) : Function2<Composer, Int, Unit> {
    operator override fun invoke(p1: Composer, p2: Int) {
        additionalMenuItems.invoke(project, p1, 0)
    }
}
