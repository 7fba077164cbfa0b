/*
 * Keeps two composable lambdas as fields of a single object, so every use shares the same
 * instances rather than building new ones on each recomposition; the first pads the content policy
 * 16dp horizontally.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object `ComposableSingletons$TextToImageScreenKt` {
    // Content shown while the content policy is visible
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        ContentPolicyMolecule(Modifier.padding(horizontal = 16.dp))
    }

    // Empty row content
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {}
}
