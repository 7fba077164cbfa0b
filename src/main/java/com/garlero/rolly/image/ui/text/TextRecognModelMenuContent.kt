/*
 * Builds the dropdown body with one item per recognizer mode. Each item shows that mode's label,
 * and a click stores the mode in the shared selection state and closes the menu through the shared
 * expanded flag.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

/** Content of the dropdown listing the recognizer modes. */
class TextRecognModelMenuContent(
  private val recognModels: List<TextRecognizerOptions>,
  private val currentModeSelected: MutableState<TextRecognizerOptions>,
  private val menuExpanded: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {
  /**
   * The ColumnScope receiver goes unused; items are placed in a nested Column aligned top-start
   * instead.
   */
  @Composable override fun invoke(scope: ColumnScope) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // remember(options) keeps one click action per mode across recompositions, and an empty list
      // yields a menu with no items.
      recognModels.forEach { options ->
        DropdownMenuItem(
          text = TextRecognModelLabel(options),
          onClick = remember(options) { TextRecognSelectModelAction(options, currentModeSelected, menuExpanded) },
        )
      }
    }
  }
}
