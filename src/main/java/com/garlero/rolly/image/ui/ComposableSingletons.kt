package com.garlero.rolly.image.ui

import androidx.compose.runtime.Composable
import java.io.File

/**
 * Being a var, reassigning it changes what every later reader renders.
 */
object ComposableSingletons {
    // Renders nothing for the given file
    var imageFileLambda: @Composable (File) -> Unit = { }
}
