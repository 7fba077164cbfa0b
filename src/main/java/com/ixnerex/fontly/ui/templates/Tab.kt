/*
 * Lists the template tabs and maps each one to a drawable icon and a display title. Both mappings
 * are exhaustive `when` expressions with no else branch, so adding a constant will not compile
 * until both have a branch for it.
 */
package com.ixnerex.fontly.ui.templates

import android.content.Context

import com.ixnerex.fontly.R

enum class Tab {
    FAVOURITE,
    LINKS,
    COLORS,
    CALLIGRAPHY,
    MY_FONTS,
    STICKERS,
    ;

    fun iconResId(): Int {
        return when (this) {
            FAVOURITE -> R.drawable.ic_tab_fav
            LINKS -> R.drawable.ic_links
            COLORS -> R.drawable.ic_tab_color
            CALLIGRAPHY -> R.drawable.ic_tab_caligraphy
            STICKERS -> R.drawable.ic_tab_stickers
            MY_FONTS -> R.drawable.ic_myfonts
        }
    }

    /**
     * Titles come from two resource packages: the localize module and this module's own R.
     */
    fun title(context: Context): String {
        return when (this) {
            // FAVOURITE returns an empty string instead of reading a string resource.
            FAVOURITE -> ""
            LINKS -> context.getString(com.ixnerex.localize.R.string.tab_links_text)
            COLORS -> context.getString(com.ixnerex.localize.R.string.tab_color_text)
            CALLIGRAPHY -> context.getString(R.string.tab_calligraphy_template)
            STICKERS -> context.getString(R.string.tab_stickers_text)
            MY_FONTS -> context.getString(R.string.tab_my_fonts_text)
        }

    }

}
