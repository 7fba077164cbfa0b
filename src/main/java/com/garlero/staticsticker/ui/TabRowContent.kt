/*
 * Draws two tabs bound to one shared integer state. Each tab shows as selected while the state
 * holds its index, and writes that index when tapped. Reading intValue inside the composable makes
 * both tabs recompose when the state changes.
 */
package com.garlero.staticsticker.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import com.ixnerex.commonandroid.ui.components.ScrolledTab
import com.ixnerex.localize.R

/**
 * The categories screen's two tabs: all categories (0) and the starred ones (1).
 */
@Composable
internal fun TabRowContent(selectedTab: MutableIntState) {
    // Any value other than 0 or 1 leaves both tabs unselected.
    ScrolledTab(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        iconResId = R.drawable.ic_tab_stickers
    ) {
        Text(text = stringResource(id = R.string.tab_stickers))
    }
    ScrolledTab(
        selected = selectedTab.intValue == 1,
        onClick = { selectedTab.intValue = 1 },
        iconResId = R.drawable.ic_tab_fav
    ) {
        Text(text = stringResource(id = R.string.favourites))
    }
}
