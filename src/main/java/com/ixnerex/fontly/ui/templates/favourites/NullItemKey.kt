/*
 * Key function that returns null for every item, so no item gets an explicit key.
 */
package com.ixnerex.fontly.ui.templates.favourites

internal object NullItemKey: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
