package com.ixnerex.fontly.ui.textedit

/**
 * The point label of the text size.
 */
internal val StyleContentTextSizeFormat = { value: Float -> "${percentToTextSize(value).toInt()}pt" }
