package com.ixnerex.fontly.ui.textedit

/**
 * The point label of the line spacing.
 */
internal val StyleContentLineSpacingFormat = { value: Float -> "${percentToTextLineSpacing(value)}pt" }
