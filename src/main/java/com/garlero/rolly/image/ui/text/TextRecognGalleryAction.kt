/*
 * Logs a gallery click, then opens the supplied picker launcher limited to images; the picked Uri
 * arrives through the result callback the launcher was registered with.
 */
package com.garlero.rolly.image.ui.text

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.garlero.core.analytics.analyticsTracker

/** Opens the photo picker for an image-only selection. */
class TextRecognGalleryAction(private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri>) : () -> Unit {
  override fun invoke() {
    analyticsTracker.trackEvent("txt_recogn_screen_gallery_cl")
    // Tracking runs first, so the event is logged even if the picker is then cancelled.
    launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
  }
}
