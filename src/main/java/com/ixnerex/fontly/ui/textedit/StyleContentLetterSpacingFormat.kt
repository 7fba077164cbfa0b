package com.ixnerex.fontly.ui.textedit

/**
 * The point label of the letter spacing.
 */
internal val StyleContentLetterSpacingFormat =
    { value: Float -> "${"%.2f".format(percentToTextLetterSpacing(value))}pt" }
