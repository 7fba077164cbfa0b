package com.garlero.rolly.tasks.ui.select

// Default content type: no content type for any item.
object TasksScreenKtFilterChipsLambda36Lambda35InlinedItemsDefault1 : Function1<Any?, Nothing?> {
    /**
     * Every item, including null, gets the same null content type.
     */
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
