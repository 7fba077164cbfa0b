/*
 * Turns a list index into an item key by passing items[index] to the key function.
 */
package com.garlero.rolly.tasks.ui.select

class TasksScreenKtFilterChipsLambda36Lambda35InlinedItemsDefault2(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        return this.key.invoke(this.items.get(index))
    }
}
