package com.garlero.rolly.image.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Renders the label inside each item of the mode-picker dropdown. */
class TextRecognModelLabel(private val options: TextRecognizerOptions) : @Composable () -> Unit {
  @Composable override fun invoke() {
    // Shows the mode's label; the same label is sent as the analytics value.
    Text(text = options.label, fontSize = 16.sp)
  }
}
