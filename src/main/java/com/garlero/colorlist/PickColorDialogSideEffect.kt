/*
 * Suspending handler that logs the picker's current color as an ARGB integer, then pushes that
 * integer into the view model as a gradient color.
 */
package com.garlero.colorlist

import android.util.Log
import androidx.compose.ui.graphics.toArgb
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.garlero.engine.model.GradientColor

internal suspend fun PickColorDialogSideEffect(
    controller: ColorPickerController,
    viewModel: ColorPickerViewModel,
) {
    Log.d("ColorsList", "PickColorDialog: side effect ${controller.selectedColor.value.toArgb()}")
    viewModel.setColor(GradientColor(controller.selectedColor.value.toArgb()))
}
