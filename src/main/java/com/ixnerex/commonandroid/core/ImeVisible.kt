/*
 * Reads the keyboard inset in pixels for the current density and reports whether it is above 0.
 * Because it is read in composition, callers recompose as the inset changes.
 */
package com.ixnerex.commonandroid.core

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * True while the keyboard takes space at the bottom of the window.
 */
val WindowInsets.Companion.isImeVisible: Boolean
    @Composable
    get() = WindowInsets.ime.getBottom(LocalDensity.current) > 0
