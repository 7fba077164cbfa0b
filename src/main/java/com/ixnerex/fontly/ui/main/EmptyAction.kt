/*
 * A shared no-op () -> Unit for callers needing a callback.
 */
package com.ixnerex.fontly.ui.main

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
