/*
 * Turns a per-item key function into an index-based one by looking up items[index].
 */
package com.ixnerex.commonandroid.ui.projects

class ProjectsGridItemKey<T : Any>(
    private val key: Function1<T, Any>,
    private val items: List<T>
) : Function1<Int, Any> {
    operator override fun invoke(index: Int): Any {
        return key.invoke(items.get(index))
    }
}
