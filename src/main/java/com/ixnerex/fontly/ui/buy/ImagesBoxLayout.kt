/*
 * Shows three rows of rounded images that scroll by themselves, each row with seven drawables.
 * ImagesBox looks up each row's drawables by row index, gives each row its own LazyListState and
 * passes both to Images. Odd rows are laid out reversed, so the middle row drifts the opposite way
 * to its neighbours. Images draws the row, then starts a coroutine keyed by the row's id that
 * keeps scrolling that row's state.
 */
package com.ixnerex.fontly.ui.buy

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.R

@Composable
fun ImagesBox() {
    // The keys 0 to 2 match the row indices from repeat(3); if a key were missing, getOrDefault
    // would give that row an empty array and nothing would show.
    val imagesListPainter = mapOf(
        0 to arrayOf(
            R.drawable.buy_now_pager_1,
            R.drawable.buy_now_pager_2,
            R.drawable.buy_now_pager_3,
            R.drawable.buy_now_pager_4,
            R.drawable.buy_now_pager_5,
            R.drawable.buy_now_pager_6,
            R.drawable.buy_now_pager_7,
        ),
        1 to arrayOf(
            R.drawable.buy_now_pager_8,
            R.drawable.buy_now_pager_9,
            R.drawable.buy_now_pager_10,
            R.drawable.buy_now_pager_11,
            R.drawable.buy_now_pager_12,
            R.drawable.buy_now_pager_13,
            R.drawable.buy_now_pager_14,
        ),
        2 to arrayOf(
            R.drawable.buy_now_pager_15,
            R.drawable.buy_now_pager_16,
            R.drawable.buy_now_pager_17,
            R.drawable.buy_now_pager_18,
            R.drawable.buy_now_pager_19,
            R.drawable.buy_now_pager_20,
            R.drawable.buy_now_pager_21,
        )
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        repeat(3) { row ->
            val dir = row % 2 != 0
            // Each row keeps its own scroll state because the three calls keep their order on
            // every recomposition.
            val scrollState = rememberLazyListState()

            Images(
                scrollState,
                imagesListPainter.getOrDefault(row, arrayOf()),
                "scroller$row",
                dir
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

@Composable
private fun Images(
    scrollState: LazyListState,
    items: Array<Int>,
    id: String,
    dir: Boolean
) {
    val itemWidth: Dp = 159.dp
    val itemHeight: Dp = 67.dp
    LazyRow(
        state = scrollState,
        contentPadding = PaddingValues(horizontal = 12.dp),
        reverseLayout = dir,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each drawable id becomes one item, in array order.
        items.forEach { imagePainter ->
            item {
                Image(
                    painter = painterResource(imagePainter),
                    contentDescription = "",
                    Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .size(itemWidth, itemHeight)
                )
            }
        }
    }
    // animateScrollBy works in pixels, so the width is converted with the current density; at
    // density 2.0, 159dp becomes 318px.
    val itemsSizePx = with(LocalDensity.current) { itemWidth.toPx() }
    // The effect is keyed only by id, so recomposition does not restart the loop. Each pass moves
    // one item width in 2000 ms at constant speed. Near the end the list consumes only the
    // remaining distance, and the next pass returns 0, which ends the loop.
    LaunchedEffect(key1 = id) {
        // Keep scrolling by one item width until the list can't scroll any further
        while (scrollState.animateScrollBy(
                itemsSizePx,
                animationSpec = tween(
                    durationMillis = 2000,
                    easing = LinearEasing
                )
            ) != 0f
        ) {
        }
    }
}
