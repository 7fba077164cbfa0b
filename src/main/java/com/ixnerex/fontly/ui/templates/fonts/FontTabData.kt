package com.ixnerex.fontly.ui.templates.fonts

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixnerex.fontly.R

/**
 * Title ids are raw integers, not R references, so they break whenever resource ids are
 * regenerated.
 */
sealed class FontTabData(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int
) {
    data object MyFontsTab : FontTabData(
        2132018335,
        R.drawable.ic_myfonts
    )

    data object ColorsTab : FontTabData(
        2132017454,
        R.drawable.ic_menu_fonts
    )

    data object CalligraphyTab : FontTabData(
        2132018319,
        R.drawable.ic_tab_caligraphy
    )
}
