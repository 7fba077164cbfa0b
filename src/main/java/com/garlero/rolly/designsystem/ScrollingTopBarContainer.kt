/*
 * Slides a top bar away as nested scrolling moves it, letting the content below take its place. A
 * connection sized to the bar's pixel height holds the offset. A spacer shrinks by that offset and
 * the bar shifts by the same amount, so the content's top stays at the bar's bottom edge.
 */
package com.garlero.rolly.designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

@Composable
fun ScrollingTopBarContainer(
    modifier: Modifier = Modifier,
    topBarHeight: Dp,
    topBarContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val topBarHeightPx = with(density) { topBarHeight.roundToPx() }
    // Keyed on the pixel height, so a new height builds a new connection instead of reusing the
    // old offset.
    val connection = remember(topBarHeightPx) { CollapsingAppBarNestedScrollConnection(topBarHeightPx) }
    // Height of the visible part of the top bar, shrinking as the bar is scrolled away
    val appBarHeight by remember(density, topBarHeightPx, connection) {
        derivedStateOf {
            // A 100px bar at offset -40 gives a 60px spacer.
            with(density) { (topBarHeightPx + connection.appBarOffset).toDp() }
        }
    }

    Box(
        modifier = modifier.nestedScroll(connection),
    ) {
        Column(Modifier.fillMaxWidth()) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(appBarHeight),
            )
            content()
        }
        // Placed after the column, so the bar draws over the content.
        Box(
            modifier = Modifier.offset { IntOffset(0, connection.appBarOffset) },
        ) {
            topBarContent()
        }
    }
}
