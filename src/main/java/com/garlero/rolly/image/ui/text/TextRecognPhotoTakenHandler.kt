package com.garlero.rolly.image.ui.text

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.garlero.core.analytics.analyticsTracker

/** Forwards a freshly taken photo bitmap to the screen's photo callback. */
class TextRecognPhotoTakenHandler(
  private val onPhotoTaken: (Bitmap, Int) -> Unit,
  private val currentModeSelected: MutableState<TextRecognizerOptions>,
) : (Bitmap) -> Unit {
  override fun invoke(bitmap: Bitmap) {
    analyticsTracker.trackEvent("txt_recogn_screen_photo_cl")
    // The mode is read when the bitmap arrives, not when capture started, so a later selection
    // wins.
    onPhotoTaken(bitmap, currentModeSelected.value?.optionValue ?: 0)
  }
}
