/*
 * Content-type function that returns null for every item, whatever it is.
 */
package com.ixnerex.fontly.ui.templates.favourites

internal object NullContentType: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
