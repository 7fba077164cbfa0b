/*
 * A preset an ImageGenerator lists for a model through getPresets.
 */
package com.garlero.rolly.common.files

data class ImagePreset(
    val title: String,
    val id: String,
    val iconResId: Int
)
