/*
 * Each change event carries the one new value for a single setting, while GenerateImage carries
 * nothing. GenerateImage is a singleton object, so it compares by identity. The data classes
 * compare by value, so two events with the same payload are equal.
 */
package com.garlero.rolly.image.ui.image

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset

/**
 * What the image-generation screen sends to AiImageScreenVM.onEvent.
 */
sealed class GenerateImageEvent {
    object GenerateImage : GenerateImageEvent()

    data class PresetChanged(val preset: ImagePreset) : GenerateImageEvent()

    data class PromtChanged(val promt: TextFieldValue) : GenerateImageEvent()

    data class ImageModelChanged(val imageModel: ImageModelEntity) : GenerateImageEvent()

    data class AspectRatioChanged(val aspectRatio: Float) : GenerateImageEvent()

    data class RealisticChanged(val realistic: Boolean) : GenerateImageEvent()

    data class ImageToImageUriChanged(val uri: Uri) : GenerateImageEvent()

    data class ImageToImageStrengthChanged(val strength: Float) : GenerateImageEvent()
}
