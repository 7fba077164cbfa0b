package com.ixnerex.fontly.ui.textedit

/**
 * The pixel label of the stroke width.
 */
internal val StyleContainerStrokeWidthFormat =
    { value: Float -> "${"%.2f".format(percentToStrokeWidth(value))}px" }
