/*
 * Turns a list index into a content type by passing items[index] to the contentType function.
 */
package com.garlero.rolly.tasks.ui.select

class TasksScreenKtFilterChipsLambda36Lambda35InlinedItemsDefault3(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return this.contentType.invoke(this.items.get(index))
    }
}
