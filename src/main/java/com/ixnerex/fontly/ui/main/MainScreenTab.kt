/*
 * Main screen tabs, each mapped to a localized title string resource read through the given
 * Context.
 */
package com.ixnerex.fontly.ui.main

import android.content.Context
import com.ixnerex.fontly.R

enum class MainScreenTab {
    MEDIA_TAB,
    COLORS_TAB,
    GRADIENT_TAB;

    /**
     * The when has no else branch, so adding a constant breaks compilation until it is given a
     * title.
     */
    fun title(
        context: Context
    ): String {
        return when (
            this
        ) {
            MainScreenTab.MEDIA_TAB -> {
                context.getString(R.string.main_screen_tab_media)
            }

            MainScreenTab.COLORS_TAB -> {
                context.getString(R.string.main_screen_tab_color)
            }

            MainScreenTab.GRADIENT_TAB -> {
                context.getString(R.string.main_screen_tab_gradient)
            }
        }
    }
}
