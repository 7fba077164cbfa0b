/*
 * Holds four tab identities that are compared by value and carry no data.
 */
package com.garlero.textedit

/**
 * The font picker's tabs.
 */
enum class FontTab {
    ART, CALLIGRAPHY, STARRED, CUSTOM_FONTS
}
