/*
 * Holds two fixed composable lambdas that show the basic controls with media panel mode NONE and a
 * change callback that does nothing.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

private val lambda_1: @Composable () -> Unit = {
    FontlyBasicControlsContent(mediaPanelMode = MediaPanelMode.NONE, onMediaPanelModeChange = {})
}

/**
 * Wraps lambda_1 in a Surface, which supplies background and content colors.
 */
private val lambda_2: @Composable () -> Unit = { Surface(content = lambda_1) }
