/*
 * Key function that returns null for every item, whatever the item is.
 */
package com.garlero.choosemedia.gallery

private object NullItemKey : ((Any?) -> Nothing?) {
    override fun invoke(item: Any?) = null
}
