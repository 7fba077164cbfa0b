/*
 * Key function that ignores its argument and always returns null.
 */
package com.ixnerex.commonandroid.ui.projects

object ProjectsGridNullKey : Function1<Any?, Any?> {
    operator override fun invoke(p1: Any?): Any? {
        return null
    }
}
