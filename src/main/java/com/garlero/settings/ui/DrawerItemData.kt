/*
 * The icon, tint flag and title of one drawer row, with empty defaults.
 */
package com.garlero.settings.ui

import androidx.annotation.DrawableRes

data class DrawerItemData(
    @DrawableRes val iconResId: Int = 0,
    val applyIconTint: Boolean = true,
    val title: String = "",
)
