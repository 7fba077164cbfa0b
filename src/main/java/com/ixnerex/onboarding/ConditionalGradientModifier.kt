/*
 * Returns the given modifier with the stored gradient modifier chained after it, or returns it
 * unchanged when no gradient was supplied.
 */
package com.ixnerex.onboarding

import androidx.compose.ui.Modifier

internal class ConditionalGradientModifier(
    private val mainButtonGradientModifier: Modifier?,
) : (Modifier) -> Modifier {

    override fun invoke(base: Modifier): Modifier {
        return if (mainButtonGradientModifier != null) {
            base.then(mainButtonGradientModifier)
        } else {
            base
        }
    }
}
