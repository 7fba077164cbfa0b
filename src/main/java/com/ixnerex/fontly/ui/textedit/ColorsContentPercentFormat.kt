package com.ixnerex.fontly.ui.textedit

/**
 * The percentage label of the colors content sliders.
 */
internal val ColorsContentPercentFormat = { fraction: Float -> "${(fraction * 100).toInt()}%" }
