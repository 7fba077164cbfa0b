/*
 * Holds the image-generation screen's state in one Compose MutableState and updates it from UI
 * events. The init block loads models, presets and ratios from ImageGenerator and overwrites the
 * placeholder starting value. After that, onEvent replaces the whole state with a copy() for each
 * event, so observers always see a complete snapshot. A change to the realistic flag calls onEvent
 * again with ImageModelChanged, so the selected model and its preset list are refreshed together.
 */
package com.garlero.rolly.image.ui.image

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel

import com.garlero.resources.R
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.image.ui.image.config.findClosest
import com.garlero.rolly.image.ui.image.config.RatioList

import javax.inject.Inject

class AiImageScreenVM @Inject constructor(
    private val imageGenerator: ImageGenerator
) : ViewModel() {
    /**
     * The placeholder preset and model with empty lists exist only until init, which overwrites
     * them from ImageGenerator straight away.
     */
    val textToImageState: MutableState<GenerateImageState> = mutableStateOf(
        GenerateImageState(
            TextFieldValue(),
            ImagePreset("1", "2", R.drawable.ic_arrow_right),
            listOf(),
            ImageModelEntity("1", "2", R.drawable.ic_arrow_right),
            listOf(), RatioList
        )
    )

    init {
        val models = imageGenerator.getModels()
        // Keeps only the models whose realistic flag is false. These become the selectable list,
        // and the first of them becomes the default model.
        val realisticModels = models.filter { !it.realistic }
        val currentModel = realisticModels.firstOrNull()
        // When no such model exists, presets are fetched for a placeholder entity, and that
        // placeholder also becomes the selected model.
        val presets =
            imageGenerator.getPresets(
                currentModel
                    ?: ImageModelEntity("1", "1", R.drawable.ic_arrow_right)
            )
        // Each ratio from the generator is mapped through findClosest. If the generator returns
        // none, the bundled RatioList stays in use.
        val closestSizes = imageGenerator.getRatioList().map { findClosest(it) }

        textToImageState.value = textToImageState.value.copy(
            selectedPreset = presets.firstOrNull()
                ?: ImagePreset("1", "1", R.drawable.ic_arrow_right),
            presets = presets,
            selectedImageModel = currentModel ?: ImageModelEntity("1", "1", R.drawable.ic_arrow_right),
            imageModels = realisticModels,
            ratioList = closestSizes.ifEmpty { RatioList }
        )
    }


    fun onEvent(event: GenerateImageEvent) {
        when (event) {
            is GenerateImageEvent.GenerateImage -> {
            }

            is GenerateImageEvent.PresetChanged -> {
                textToImageState.value = textToImageState.value.copy(
                    selectedPreset = event.preset
                )

            }

            is GenerateImageEvent.PromtChanged -> {
                textToImageState.value = textToImageState.value.copy(
                    promt = event.promt,
                )
            }

            is GenerateImageEvent.ImageModelChanged -> {
                val presets: List<ImagePreset> = imageGenerator.getPresets(event.imageModel)
                // Keeps the current preset if the new model's list contains it, matched by equals.
                // Otherwise the first preset is chosen, so getPresets must return at least one
                // here, because first() throws on an empty list.
                val selectedPreset =
                    if (presets.contains(textToImageState.value.selectedPreset)) {
                        textToImageState.value.selectedPreset
                    } else {
                        presets.first()
                    }
                textToImageState.value = textToImageState.value.copy(
                    selectedPreset = selectedPreset,
                    presets = presets,
                    selectedImageModel = event.imageModel
                )

            }

            is GenerateImageEvent.AspectRatioChanged -> {
                textToImageState.value = textToImageState.value.copy(
                    aspectRatio = event.aspectRatio
                )
            }

            is GenerateImageEvent.RealisticChanged -> {
                // The flags are written first so that the nested ImageModelChanged copy starts
                // from this state and keeps them.
                textToImageState.value = textToImageState.value.copy(
                    imageModelsEnabled = !event.realistic,
                    realistic = event.realistic
                )
                // Realistic mode picks the first model flagged realistic. Otherwise it picks the
                // first model in the generator's order, whatever its flag. If no model matches,
                // only the flags change.
                if (event.realistic) {
                    val model = imageGenerator.getModels().firstOrNull { it.realistic }
                    model?.let {
                        onEvent(GenerateImageEvent.ImageModelChanged(it))
                    }
                } else {
                    val model = imageGenerator.getModels().firstOrNull()
                    model?.let {
                        onEvent(GenerateImageEvent.ImageModelChanged(it))
                    }
                }
            }

            is GenerateImageEvent.ImageToImageUriChanged -> {
                textToImageState.value = textToImageState.value.copy(imageToImageUri = event.uri)
            }

            is GenerateImageEvent.ImageToImageStrengthChanged -> {
                textToImageState.value = textToImageState.value.copy(imageToImageStrength = event.strength)
            }
        }
    }
}
