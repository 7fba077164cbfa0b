/*
 * Shows a camera preview with a shutter, a gallery button and a dropdown of text recognition
 * modes, and hands the chosen image to the caller together with the selected mode's integer. The
 * screen builds the mode list once and keeps the current selection in Compose state, which the
 * dropdown updates. A shutter tap goes through takePhoto, which rotates the captured frame and
 * returns a Bitmap; the gallery picker returns a Uri instead. Camera permission is checked through
 * hasRequiredPermissions when the screen first composes and again on each shutter tap. When no
 * mode is selected, both paths send mode 0.
 */
package com.garlero.rolly.image.ui.text

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.common.ml.MlKitRepo
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.RollyButtonStyle
import com.garlero.rolly.designsystem.components.RollyIconButton
import com.garlero.rolly.ui.utils.stringResource
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import com.ixnerex.localize.R

/**
 * Entry composable. Each callback defaults to a no-op so the preview can call it without
 * arguments. The Int passed with the Uri or Bitmap is the selected option's optionValue, read at
 * the moment the result arrives.
 */
@Composable
fun TextRecognGetImageScreen(
    onImageSelected: (Uri, mode: Int) -> Unit = { _, _ -> },
    onPhotoTaken: (Bitmap, mode: Int) -> Unit = { _, _ -> },
    onClose: () -> Unit = {},
    onCameraPermissionRequest: () -> Unit = {},
) {

    // LaunchedEffect keyed on Unit runs once while the screen stays in composition, so
    // recompositions do not log the screen event again.
    LaunchedEffect(Unit) {
        analyticsTracker.trackEvent("txt_recogn_screen_sh")
    }

    val context = LocalContext.current
    // Labels are resolved from resources once and kept across recompositions.
    val recognModels = remember {
        recognModelsList(context)
    }
    // Starts on the first entry, the Latin option. firstOrNull yields null only for an empty list,
    // which is the case the label and mode fallbacks below cover.
    val currentModeSelected = remember {
        mutableStateOf<TextRecognizerOptions?>(recognModels.firstOrNull())
    }

    // A cancelled picker returns a null uri and no callback fires. The mode is read from state
    // when the result arrives, not when the picker opens.
    val singlePhotoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) onImageSelected(uri, currentModeSelected.value?.optionValue ?: 0)
        }
    )
    // Remembered so that one controller survives recompositions. Only image capture is enabled, so
    // the controller provides the preview and still capture but no analysis or video.
    val controller = remember {
        LifecycleCameraController(context).apply {
            setEnabledUseCases(
                CameraController.IMAGE_CAPTURE
            )
        }
    }

    // Asks for permission once on entry. The shutter handler checks again, because this effect
    // does not run a second time after a grant or a denial.
    LaunchedEffect(Unit) {
        if (!hasRequiredPermissions(context)) {
            onCameraPermissionRequest()
        }
    }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The back arrow only calls onClose; navigation is left to the caller.
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = "back"
                    )
                }
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Open/closed state of the dropdown, local to this Box. Tapping the row
                    // toggles it, and both dismissing the menu and picking an item set it to
                    // false.
                    val expanded = remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier
                            .clickable {
                                expanded.value = !expanded.value
                            }
                            .padding(10.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Falls back to the Latin label when nothing is selected, which matches
                        // the first list entry.
                        Text(
                            text = currentModeSelected.value?.label ?: stringResource(
                                id = R.string.rec_text_options_latin
                            ),
                            fontSize = 18.sp
                        )
                        Spacer(Modifier.width(8.dp))
                        Icon(Icons.Filled.ArrowDropDown, "arrow")
                    }
                    DropdownMenu(
                        expanded = expanded.value, onDismissRequest = {
                            expanded.value = false
                        }) {
                        // The credit card and document entries carry the same optionValue as
                        // Latin, so choosing them sends the same mode number. Only the visible
                        // label and the analytics "model" value differ.
                        recognModels.forEach { option ->
                            DropdownMenuItem(
                                text = {
                                    Text(text = option.label)
                                },
                                onClick = {
                                    analyticsTracker.trackEvent("txt_recogn_screen_model_cl", bundleOf("model" to option.label))
                                    currentModeSelected.value = option
                                    expanded.value = false
                                }
                            )
                        }
                    }
                }

            }
        },
        content = { contentPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            ) {
                // Receives the remembered controller. The 120dp bottom padding leaves room for the
                // shutter and gallery button drawn over the bottom of the Box.
                CameraPreview(
                    controller = controller,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 36.dp, end = 16.dp, bottom = 120.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .border(
                            2.dp, MaterialTheme.colorScheme.onPrimaryContainer,
                            RoundedCornerShape(24.dp)
                        )
                )

                // This Spacer acts as the shutter button, and the order of its modifiers builds
                // it: a 2dp ring is drawn at the full 64dp, then 4dp of padding shrinks the area
                // to 56dp, where the filled inner disc is drawn. The clip and clickable come after
                // the padding, so only that inner disc reacts to taps.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 30.dp)
                        .size(64.dp)
                        .border(
                            2.dp,
                            MaterialTheme.colorScheme.onPrimaryContainer, shape = CircleShape
                        )
                        .padding(4.dp)
                        .background(
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            shape = CircleShape
                        )
                        .clip(CircleShape)
                        .clickable {
                            // Ask for the camera permission again if it is still missing
                            if (!hasRequiredPermissions(context)) {
                                // With permission still missing, a tap requests it again instead
                                // of trying to capture.
                                onCameraPermissionRequest()
                            } else {
                                // The mode is read inside the capture callback, so a mode changed
                                // between the tap and the end of the capture is the one sent.
                                takePhoto(
                                    context = context,
                                    controller = controller,
                                    onPhotoTaken = {
                                        analyticsTracker.trackEvent("txt_recogn_screen_photo_cl")
                                        onPhotoTaken(
                                            it,
                                            currentModeSelected.value?.optionValue ?: 0
                                        )
                                    }
                                )
                            }
                        })
                // ImageOnly limits the system picker to images, so the Uri passed on is never a
                // video.
                RollyIconButton(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 20.dp, bottom = 36.dp),
                    iconRes = com.garlero.resources.R.drawable.ic_gallery,
                    onClick = {
                        singlePhotoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    },
                    style = RollyButtonStyle.Secondary
                )
            }
        },
        contentWindowInsets = ZeroWindowInsets,
    )
}

/**
 * Captures a single still into memory rather than to a file. The callbacks run on the main
 * executor, so onPhotoTaken can update Compose state directly.
 */
private fun takePhoto(
    context: Context,
    controller: LifecycleCameraController,
    onPhotoTaken: (Bitmap) -> Unit
) {
    controller.takePicture(
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // The success result needs the upright orientation. rotationDegrees gives the
                // clockwise turn needed, so post-rotating by it aligns the pixels with the
                // display.
                super.onCaptureSuccess(image)
                val matrix = Matrix()
                matrix.postRotate(image.imageInfo.rotationDegrees.toFloat())

                // The full image rectangle is transformed with the matrix, and createBitmap sizes
                // the output to the rotated bounds. For example, a 4000x3000 frame with
                // rotationDegrees 90 becomes a 3000x4000 bitmap. The final true enables filtering
                // during the transform.
                val rotatedBitmap = Bitmap.createBitmap(
                    image.toBitmap(),
                    0,
                    0,
                    image.width,
                    image.height,
                    matrix,
                    true
                )
                // The ImageProxy is closed only after its pixels are copied into a Bitmap, which
                // releases the capture buffer so the camera can deliver later frames.
                image.close()
                onPhotoTaken(rotatedBitmap)
            }

            override fun onError(exception: ImageCaptureException) {
                super.onError(exception)
                // On a failed capture the error is only logged, so onPhotoTaken is not called and
                // the caller receives nothing.
                Log.e("Camera", "Couldn't take photo: ", exception)
            }
        }
    )
}

@PreviewPixel
@Composable
private fun PreviewTextRecognitionScreen() {
    // Uses the default no-op callbacks, so taps do nothing in the preview.
    TextRecognGetImageScreen()
}


/**
 * Returns true only when every entry in CAMERAX_PERMISSIONS is granted. Because all() is true for
 * an empty array, adding or removing entries changes the result directly.
 */
internal fun hasRequiredPermissions(context: Context): Boolean {
    return CAMERAX_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            context,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Public so that other code can request the same permission set that hasRequiredPermissions
 * checks.
 */
val CAMERAX_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
)

/**
 * Builds the seven dropdown options in display order; the first one becomes the initial selection.
 * Labels come from context.getString, and values are MlKitRepo option constants, three of which
 * repeat RECOGN_OPTION_DEFAULT.
 */
private fun recognModelsList(context: Context) = listOf(
    TextRecognizerOptions(
        label = context.getString(R.string.rec_text_options_latin),
        optionValue = MlKitRepo.RECOGN_OPTION_DEFAULT,
    ), TextRecognizerOptions(
        label = context.getString(R.string.rec_text_options_chinese),
        optionValue = MlKitRepo.RECOGN_OPTION_CHINESE
    ), TextRecognizerOptions(
        label = context.getString(
            R.string.rec_text_options_japanese
        ),
        optionValue = MlKitRepo.RECOGN_OPTION_JAPANESE
    ), TextRecognizerOptions(
        label = context.getString(
            R.string.rec_text_options_devanagari
        ), optionValue = MlKitRepo.RECOGN_OPTION_DEVANAGARI
    ), TextRecognizerOptions(
        label = context.getString(
            R.string.rec_text_options_korean
        ), optionValue = MlKitRepo.RECOGN_OPTION_KOREAN
    ), TextRecognizerOptions(
        label = context.getString(
            R.string.rec_text_options_credit_card
        ), optionValue = MlKitRepo.RECOGN_OPTION_DEFAULT
    ), TextRecognizerOptions(
        label = context.getString(
            R.string.rec_text_options_document
        ), optionValue = MlKitRepo.RECOGN_OPTION_DEFAULT
    )
)
