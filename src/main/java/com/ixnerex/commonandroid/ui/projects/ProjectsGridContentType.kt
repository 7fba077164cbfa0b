/*
 * Turns a per-item content-type function into an index-based one by looking up items[index].
 */
package com.ixnerex.commonandroid.ui.projects

class ProjectsGridContentType<T>(
    private val contentType: Function1<T, Any>,
    private val items: List<T>
) : Function1<Int, Any> {
    operator override fun invoke(index: Int): Any {
        return contentType.invoke(items.get(index))
    }
}
