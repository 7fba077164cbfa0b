/*
 * Handles a click on one dropdown mode: it logs that mode's label, makes it the current selection,
 * and then closes the menu.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker

/** Selects a mode from the dropdown, tracks it, and closes the menu. */
internal class TextRecognSelectModelAction(
  private val options: TextRecognizerOptions,
  private val currentModeSelected: MutableState<TextRecognizerOptions>,
  private val menuExpanded: MutableState<Boolean>,
) : () -> Unit {
  override fun invoke() {
    analyticsTracker.trackEvent("txt_recogn_screen_model_cl", bundleOf("model" to options.label))
    // Photo capture reads this state later to choose the option value sent along with the bitmap.
    currentModeSelected.value = options
    menuExpanded.value = false
  }
}
