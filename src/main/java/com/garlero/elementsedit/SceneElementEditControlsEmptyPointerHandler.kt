/*
 * Provides one shared, stateless pointer-input handler whose suspend body returns at once without
 * awaiting any pointer event.
 */
package com.garlero.elementsedit

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object SceneElementEditControlsEmptyPointerHandler : PointerInputEventHandler {
    // Handles no pointer events.
    override suspend fun PointerInputScope.invoke() {
    }
}
