/*
 * Holds three modes; isKeyboard is true only for KEYBOARD, and false for FONTS and STYLE.
 */
package com.garlero.textedit.editui

/**
 * What the text editor shows under the text: the keyboard, the font picker or the style panel.
 */
enum class HeaderMode {
    KEYBOARD, FONTS, STYLE;

    fun isKeyboard(): Boolean = this == KEYBOARD
}
