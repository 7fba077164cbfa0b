/*
 * Font tab choices; the enum is private, so it is visible only in this file.
 */
package com.ixnerex.fontly.ui.textedit

private enum class FontTab {
    ART,
    CALIGRAPHY,
    STARRED
}
