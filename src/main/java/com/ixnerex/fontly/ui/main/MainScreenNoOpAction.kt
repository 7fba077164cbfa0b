/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.ixnerex.fontly.ui.main

object MainScreenNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
