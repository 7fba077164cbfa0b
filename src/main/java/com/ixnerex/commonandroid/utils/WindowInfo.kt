/*
 * Describes the window for layout choices: its kind, and its width and height in dp.
 */
package com.ixnerex.commonandroid.utils

import androidx.compose.ui.unit.Dp

/**
 * The window's kind and its current size.
 */
data class WindowInfo(
    val screenType: WindowType,
    val screenWidth: Dp,
    val screenHeight: Dp
)

/**
 * A window whose smallest width is under Phone's smallestScreenWidthDp counts as a phone.
 */
enum class WindowType(val smallestScreenWidthDp: Int) {
    /**
     * Both entries carry the same 600 dp value.
     */
    Phone(600), Tablet(600);

    fun isPhone(): Boolean = this == Phone

    fun isTablet(): Boolean = this == Tablet
}
