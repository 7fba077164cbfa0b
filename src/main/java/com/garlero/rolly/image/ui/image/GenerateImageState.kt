/*
 * Immutable snapshot of the image screen's inputs, which the view model replaces wholesale via
 * copy(). Defaults cover the fields the view model does not set at construction.
 */
package com.garlero.rolly.image.ui.image

import android.net.Uri

import androidx.compose.ui.text.input.TextFieldValue

import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.image.ui.image.config.RatioData

data class GenerateImageState(
    val promt: TextFieldValue,
    val selectedPreset: ImagePreset,
    val presets: List<ImagePreset>,
    val selectedImageModel: ImageModelEntity,
    val imageModels: List<ImageModelEntity>,
    val ratioList: List<RatioData>,
    val imageModelsEnabled: Boolean = true,
    val imageToImageUri: Uri? = null,
    val imageToImageStrength: Float = 0.35f,
    val aspectRatio: Float = 1f,
    val realistic: Boolean = false
) {
    /**
     * Only emptiness is checked, so a prompt made only of whitespace still passes.
     */
    fun validateInputData(): Boolean {
        return promt.text.isNotEmpty()
    }
}
