/*
 * Pairs a tile's title and drawable with the ImageStyle it stands for.
 */
package com.garlero.rolly.image.ui.image.config

import com.garlero.stableai.network.model.ImageStyle

data class ChooseStyleItemData(
    val title: String,
    val imageResId: Int,
    val style: ImageStyle,
)
