/*
 * Describes the tabs of a fonts screen as a closed set of three objects, each pairing a localized
 * title string from the localize module with a drawable icon.
 */
package com.ixnerex.fontly.ui.templates.fonts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixnerex.fontly.R

sealed class FontTabData(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
) {
    data object MyFontsTab : FontTabData(
        com.ixnerex.localize.R.string.tab_myfonts,
        R.drawable.ic_myfonts
    )

    data object ColorsTab : FontTabData(
        com.ixnerex.localize.R.string.colors,
        R.drawable.ic_menu_fonts
    )

    data object CalligraphyTab : FontTabData(
        com.ixnerex.localize.R.string.tab_calligraphy,
        R.drawable.ic_tab_caligraphy
    )
}
