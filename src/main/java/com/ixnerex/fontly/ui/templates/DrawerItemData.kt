/*
 * Pairs an icon drawable resource id with a title; both default to the premium entry.
 */
package com.ixnerex.fontly.ui.templates

import com.ixnerex.fontly.R

data class DrawerItemData(
    val iconResId: Int = R.drawable.ic_drawer_premium,
    val title: String = "Try premium",
)
