/*
 * Sets the shared dropdown flag to true, so the recognizer-mode menu shows on the next
 * recomposition.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.runtime.MutableState

/** Open the recognizer-mode dropdown. */
class TextRecognOpenMenuAction(private val menuExpanded: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    menuExpanded.value = true
  }
}
