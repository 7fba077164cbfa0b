/*
 * Defines the three sticker-screen tabs (favourites, Giphy and stickers), each with a title string
 * and an icon drawable.
 */
package com.ixnerex.fontly.ui.templates.stickers

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixnerex.fontly.R

/**
 * These resource annotations target the constructor parameters, whereas ProjectsTabData annotates
 * the backing fields.
 */
sealed class StickersTabData(
    @param:StringRes val titleResId: Int,
    @param:DrawableRes val iconResId: Int
) {

    data object FavouriteTab : StickersTabData(
        R.string.favourites,
        R.drawable.ic_tab_fav
    )

    data object GiphyTab : StickersTabData(
        com.ixnerex.localize.R.string.tab_giphy,
        R.drawable.ic_tab_giphy
    )

    data object StickersTab : StickersTabData(
        R.string.tab_stickers,
        R.drawable.ic_tab_stickers
    )
}
