/*
 * Key function that yields null for every item and ignores its argument.
 */
package com.garlero.colorlist

object ColorListNoKey : (Any?) -> Any? {
    override operator fun invoke(item: Any?): Any? {
        return null
    }
}
