/*
 * Wraps a LazyRow whose horizontal content padding is half the gap between the screen width and
 * the given width, so an item of that width sits centred in the row when scrolled to either end.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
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
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    width: Dp,
    content: LazyListScope.() -> Unit
) {
    // The padding is derived from the configured screen width, not the row's measured width: for a
    // 360dp screen and width 200dp, each side gets (360 - 200) / 2 = 80dp.
    LazyRow(
        modifier = modifier,
        state = state,
        horizontalArrangement = horizontalArrangement,
        contentPadding = PaddingValues(
            horizontal = (LocalConfiguration.current.screenWidthDp.dp - width) / 2
        ),
        content = content
    )
}
