/*
 * Returns the picker controller's currently selected color, read anew on each call.
 */
package com.garlero.colorlist

import androidx.compose.ui.graphics.Color
import com.github.skydoves.colorpicker.compose.ColorPickerController

internal class PickColorDialogSelectedColor(
    private val controller: ColorPickerController,
) : () -> Color {
    override operator fun invoke(): Color = controller.selectedColor.value
}
