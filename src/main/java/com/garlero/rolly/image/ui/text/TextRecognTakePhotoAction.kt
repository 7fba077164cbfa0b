/*
 * Acts as the shutter action. With the required permissions granted, it captures a photo through
 * the camera controller and passes the bitmap, with the selected mode's option value (0 if null),
 * to the photo callback; otherwise it only calls the permission request.
 */
package com.garlero.rolly.image.ui.text

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.MutableState

/** Captures a photo (requesting camera permission if needed). */
internal class TextRecognTakePhotoAction(
  private val context: Context,
  private val controller: LifecycleCameraController,
  private val onCameraPermissionRequest: () -> Unit,
  private val onPhotoTaken: (Bitmap, Int) -> Unit,
  private val currentModeSelected: MutableState<TextRecognizerOptions>,
) : () -> Unit {
  override fun invoke() {
    // The handler reads the selection when it is invoked, not when it is built here.
    if (context.hasRequiredPermissions()) takePhoto(context, controller, TextRecognPhotoTakenHandler(onPhotoTaken, currentModeSelected))
    else onCameraPermissionRequest()
  }
}
