/*
 * Singleton Function0 used where a callback is required but nothing happens.
 */
package com.ixnerex.fontly.ui.main

internal object MainScreenNoOpAction8 : Function0<Unit> {
    override fun invoke() {}
}
