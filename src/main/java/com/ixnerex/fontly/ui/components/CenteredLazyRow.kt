/*
 * Shows a horizontally scrolling lazy row whose content padding lets the first or last item of the
 * given width sit in the middle of the screen. The padding comes from the device screen width, so
 * the centering holds only while the row spans the whole screen.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CenteredLazyRow(
    state: LazyListState = rememberLazyListState(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemWidth: Dp,
    content: LazyListScope.() -> Unit
) {
    val configuration = LocalConfiguration.current
    // This is the configuration's screen width, not the row's measured width.
    val screenWidth = configuration.screenWidthDp.dp

    // Side padding that keeps an item of itemWidth centered on screen
    val horizontalPadding = (screenWidth - itemWidth) / 2

    // For example, a 360dp screen and a 280dp item give 40dp of padding on each side.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = horizontalArrangement,
        content = { content() }
    )
}
