/*
 * Color editor tabs, from overall style through fill, stroke, background and shadows.
 */
package com.ixnerex.fontly.ui.textedit

enum class ColorTab {
    STYLE, FILL, STROKE, BACKGROUND, SHADOWS
}
