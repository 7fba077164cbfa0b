/*
 * Holds Compose state, so composables that read isVisible or elementBounds recompose when either
 * is assigned. A new RectF must be assigned, because changing the held one in place is not
 * observed.
 */
package com.garlero.engine.scene

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Whether the popup over the target shows, and the target's bounds as fractions of the stage.
 */
class StagePopupMenuState {
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
    val elementBounds: MutableState<RectF> = mutableStateOf(RectF())
}
