/*
 * Handles no pointer input: its invoke returns Unit immediately without awaiting or consuming any
 * event.
 */
package com.garlero.choosemedia.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Pointer input handler that does nothing
private object EmptyPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = Unit
}
