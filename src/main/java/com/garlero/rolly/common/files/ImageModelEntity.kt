/*
 * A model an ImageGenerator lists from getModels; getPresets takes one to list its presets.
 */
package com.garlero.rolly.common.files

data class ImageModelEntity(
    val title: String,
    val id: String,
    val iconResId: Int,
    val isDefault: Boolean = false,
    val realistic: Boolean = false
)
