package com.garlero.rolly.tasks.ui.create

internal class IndexedItemContentType(
    private val items: List<Any?>
) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is assigned.
        items[index]
        // Every item shares the null content type, yet an out-of-range index still throws above.
        return null
    }
}
