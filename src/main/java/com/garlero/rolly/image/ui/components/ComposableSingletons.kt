/*
 * Keeps two replaceable composable lambdas: one draws ImageModelSelector with fixed sample
 * arguments, including three model names and a lambda that always returns the same drawable; the
 * other hosts it inside a Surface.
 */
package com.garlero.rolly.image.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.resources.R

object ComposableSingletons {
    var modelSelectorLambda: @Composable () -> Unit = {
        ImageModelSelector(
            Modifier.padding(16.dp),
            "Model 1",
            listOf("Model 1", "Model 2", "Model 3"),
            false,
            { it },
            { R.drawable.ic_boomerang },
            { }
        )
    }
    /**
     * Reads modelSelectorLambda when it runs, so reassigning that property changes this too.
     */
    var surfaceLambda: @Composable () -> Unit = {
        Surface(content = modelSelectorLambda)
    }
}
