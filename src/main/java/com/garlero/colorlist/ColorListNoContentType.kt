/*
 * Content-type function that returns null for every item, whatever the item is.
 */
package com.garlero.colorlist

object ColorListNoContentType : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        return null
    }
}
