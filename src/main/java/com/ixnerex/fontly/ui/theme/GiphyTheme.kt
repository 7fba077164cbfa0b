/*
 * Styles the sticker picker with the dark background, white dividers at 30 percent opacity and a
 * Rose selection color.
 */
package com.ixnerex.fontly.ui.theme

import com.garlero.choosesticker.compose.GiphyAttributes

val fontlyGiphyAttributes = GiphyAttributes(
    backgroundColor = GeneralDark,
    dividerColor = White_30,
    selectedColor = Rose
)
