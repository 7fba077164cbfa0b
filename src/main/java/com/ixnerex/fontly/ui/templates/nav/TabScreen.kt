/*
 * Defines the four main tabs, each with a navigation route string, an icon and a localized title.
 * The bottom bar uses all three and matches the routes against the current destination's
 * hierarchy.
 */
package com.ixnerex.fontly.ui.templates.nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixnerex.fontly.R

sealed class TabScreen(
    val route: String,
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int
) {
    data object TemplatesGridScreen : TabScreen(
        "TabScreen.TemplatesGrid",
        R.drawable.ic_menu_templates,
        com.ixnerex.localize.R.string.tab_templates
    )

    data object FontsScreen : TabScreen(
        "TabScreen.Fonts",
        R.drawable.ic_menu_fonts,
        com.ixnerex.localize.R.string.tab_fonts
    )

    data object StickersScreen : TabScreen(
        "TabScreen.Stickers",
        R.drawable.ic_menu_stickers,
        com.ixnerex.localize.R.string.stickers
    )

    data object ProjectsScreen : TabScreen(
        "TabScreen.Projects",
        R.drawable.ic_menu_projects,
        com.ixnerex.localize.R.string.projects
    )
}
