/*
 * Sets the shared dropdown flag to false, which hides the recognizer-mode menu on the next
 * recomposition.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.runtime.MutableState

/** Close the recognizer-mode dropdown. */
class TextRecognCloseMenuAction(private val menuExpanded: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    menuExpanded.value = false
  }
}
