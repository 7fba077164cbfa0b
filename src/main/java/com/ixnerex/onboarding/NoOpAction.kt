/*
 * Single shared callback that does nothing when invoked.
 */
package com.ixnerex.onboarding

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
