package com.ixnerex.commonandroid.ui.projects

import androidx.compose.runtime.Composer

internal class ProjectsGridItemContent<T : Any>(
    private val itemContent: Function3<T, Composer, Int, Unit>,
    private val project: T
) : Function2<Composer, Int, Unit> {
    operator override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored, and 0 is always passed to itemContent.
        itemContent.invoke(project, p1, 0)
    }
}
