/*
 * Stores a nullable callback for a delegated property; reads return whatever was last set.
 */
package com.ixnerex.fontly

import kotlin.reflect.KProperty

class PropertyStoreDelegate {
    private var value: (() -> Unit)? = null
    /**
     * Ignores thisRef and property entirely.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): (() -> Unit)? {
        return value
    }
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: (() -> Unit)?) {
        this.value = value
    }
}
