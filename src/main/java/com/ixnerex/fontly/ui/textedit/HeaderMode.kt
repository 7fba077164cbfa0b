/*
 * Modes the text-edit header can take: keyboard, fonts, style or animations.
 */
package com.ixnerex.fontly.ui.textedit

enum class HeaderMode {
    KEYBOARD,
    FONTS,
    STYLE,
    ANIMATIONS
}
