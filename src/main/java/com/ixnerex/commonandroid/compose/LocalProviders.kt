/*
 * Declares composition locals for a navigation controller and an optional loading layout drawn
 * from LoadingState.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

val LocalNavController = staticCompositionLocalOf<NavController> {
    // Reading this without a provider throws.
    error("CompositionLocal LocalNavController not present")
}

val LocalResourceLoadingLayout =
    staticCompositionLocalOf<(@Composable (State<LoadingState>) -> Unit)?> {
        null
    }
