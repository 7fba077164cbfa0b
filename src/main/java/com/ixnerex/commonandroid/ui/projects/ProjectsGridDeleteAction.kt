/*
 * Deletes one project when invoked, resolving its id through getId at call time rather than at
 * construction.
 */
package com.ixnerex.commonandroid.ui.projects

internal class ProjectsGridDeleteAction<T : Any, ID : Any>(
    private val onDelete: Function1<ID, Unit>,
    private val getId: Function1<T, ID>,
    private val project: T
) : Function0<Unit> {
    operator override fun invoke() {
        onDelete.invoke(getId.invoke(project))
    }
}
