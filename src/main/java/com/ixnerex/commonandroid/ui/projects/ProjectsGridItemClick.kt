/*
 * Binds one project to a click callback so it can run with no arguments.
 */
package com.ixnerex.commonandroid.ui.projects

internal class ProjectsGridItemClick<T : Any>(
    private val onClick: Function1<T, Unit>,
    private val project: T
) : Function0<Unit> {
    operator override fun invoke() {
        onClick.invoke(project)
    }
}
