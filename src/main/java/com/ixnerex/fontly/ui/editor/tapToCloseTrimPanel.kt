/*
 * Suspends handling taps until cancelled, and each tap sets the media panel mode to NONE.
 */
package com.ixnerex.fontly.ui.editor

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.tapToCloseTrimPanel(setPanelMode: (MediaPanelMode) -> Unit) {
    detectTapGestures {
        setPanelMode(MediaPanelMode.NONE)
    }
}
