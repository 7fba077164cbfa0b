/*
 * Defines the two fixed projects-screen tabs, each pairing a title string resource with an icon
 * drawable resource.
 */
package com.ixnerex.fontly.ui.templates.projects

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixnerex.fontly.R

sealed class ProjectsTabData(@field:StringRes val titleResId: Int, @field:DrawableRes val iconResId: Int) {
    /**
     * Its title comes from the localize module's resources, unlike FavTab's title.
     */
    data object ProjectsTab : ProjectsTabData(
        com.ixnerex.localize.R.string.my_projects,
        R.drawable.ic_latest_projects
    )

    data object FavTab : ProjectsTabData(
        R.string.favourites,
        R.drawable.ic_tab_fav
    )

}
