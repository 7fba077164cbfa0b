/*
 * Draws the chosen-media strip of a multi-pick screen from a MultiItemsWrapper: a header with the
 * selected count out of the list size, a horizontally scrolling row of thumbnails, and a floating
 * done button. The row takes its tiles from the wrapper's list and calls the wrapper's remove with
 * an item's key when that tile's clear badge is tapped. The selected count drives the auto-scroll
 * effect and the done button's size and visibility. Slots whose key is the string "null" are drawn
 * narrower and without a badge.
 */
package com.garlero.choosemedia.multi

import android.net.Uri
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.choosemedia.ui.MediaResource
import com.ixnerex.commonandroid.ui.components.PhotoItem
import kotlin.ranges.coerceAtLeast

/**
 * The outer Box lets the done button be aligned over the top end of the column rather than laid
 * out inside it.
 */
@Composable
fun SelectedContainer(
    modifier: Modifier = Modifier,
    selectedPhotos: MultiItemsWrapper,
    onDone: () -> Unit,
) {
    Box(modifier) {
        // The top padding comes before the background, so a 24dp transparent band sits above the
        // panel, and the top-aligned button reaches up into it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .background(MaterialTheme.colors.background)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Files", fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(6.dp))
                // Shows the wrapper's selected count against the full slot list, e.g. "3 of 15".
                Text(
                    text = "${selectedPhotos.selectedCount} of ${selectedPhotos.list.size}",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .border(
                            width = 1.5.dp,
                            color = MaterialTheme.colors.surface,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The list state is shared between the scrolling effect below and the LazyRow, so the
            // effect can read what is visible and move the row.
            val state = rememberLazyListState()
            val selectedCount = selectedPhotos.selectedCount

            // Runs again each time the selected count changes and scrolls so that the item at
            // index selectedCount comes back into the visible window from either side.
            LaunchedEffect(selectedCount) {
                // endside
                if (state.layoutInfo.visibleItemsInfo.last().index < selectedCount) {
                    // Shifts the window forward by how far the target lies past it; with items
                    // 0..4 visible and selectedCount 6, it scrolls to 0 + (6 - 4) = 2.
                    state.animateScrollToItem(
                        state.layoutInfo.visibleItemsInfo.first().index + (selectedCount - state.layoutInfo.visibleItemsInfo.last().index)
                    )
                }

                // backside
                if (state.layoutInfo.visibleItemsInfo.first().index >= selectedCount) {
                    // Puts the target near the end of a window of the same span; with items 8..12
                    // visible and selectedCount 6, it scrolls to 6 - (12 - 8) = 2, and with 5..9
                    // and 3 it gets -1, clamped to 0.
                    state.animateScrollToItem(
                        (selectedCount - (state.layoutInfo.visibleItemsInfo.last().index - state.layoutInfo.visibleItemsInfo.first().index)).coerceAtLeast(0)
                    )
                }
            }

            // A fixed 58dp box gives the row and the two edge fades one shared area to stack in.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
            ) {
                // The 24dp start and end content padding equals the fade width, so the first and
                // last tiles can scroll clear of the gradients.
                LazyRow(
                    Modifier.matchParentSize(),
                    state,
                    horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                    contentPadding = PaddingValues(end = 24.dp, start = 24.dp)
                ) {
                    items(selectedPhotos.list) { item ->
                        Box {
                            // Animates over 400 ms between 44dp for a filled slot and 32dp for a
                            // "null" slot whenever an item's key changes.
                            val width by animateDpAsState(
                                targetValue = if (item.key != "null") 44.dp else 32.dp,
                                animationSpec = tween(400),
                                label = "animatedWidth"
                            )
                            // The 8dp top and end padding pulls the tile away from the corner,
                            // leaving room for the clear badge aligned to the outer Box's top end
                            // to overhang it.
                            Box(Modifier.padding(top = 8.dp, end = 8.dp)) {

                                // Gallery and background resources use their own uri, and a web
                                // resource uses its preview uri if it has one. Any other resource
                                // type gets Uri.EMPTY.
                                val uri = when (val resource = item.resource) {
                                    is MediaResource.GalleryResource -> {
                                        resource.uri
                                    }

                                    is MediaResource.WebResource -> {
                                        resource.previewUri ?: Uri.parse(resource.url)
                                    }

                                    is MediaResource.BackgroundUri -> {
                                        resource.uri
                                    }
                                    else -> {
                                        Uri.EMPTY
                                    }
                                }

                                // The width is animated, and the aspect ratio below 1 makes each
                                // tile taller than it is wide; the trailing content lambda is left
                                // empty.
                                PhotoItem(
                                    Modifier
                                        .width(width)
                                        .aspectRatio(0.7586207f, matchHeightConstraintsFirst = true)
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(MaterialTheme.colors.surface),
                                    uri = uri
                                ) {
                                }
                            }

                            // badge
                            if (item.key != "null")
                                // The badge appears only on filled slots, so an empty slot can't
                                // be removed.
                                Icon(
                                    Icons.Default.Clear,
                                    "Localized description",
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .size(16.dp)
                                        .clip(CircleShape)
                                        .background(MaterialTheme.colors.primary)
                                        .padding(2.dp)
                                        .clickable {
                                            // Removes by key through the wrapper, which changes
                                            // what the list and the selected count show on the
                                            // next composition.
                                            selectedPhotos.remove(item.key)
                                        },
                                    tint = MaterialTheme.colors.onPrimary
                                )
                        }

                    }
                }

                // A fade on the left edge, from the panel background to transparent, matching the
                // row's start padding.
                Spacer(modifier = Modifier
                    .align(Alignment.BottomStart)
                    .width(24.dp)
                    .fillMaxHeight()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                MaterialTheme.colors.background,
                                Color.Transparent
                            )
                        ),
                        shape = RectangleShape
                    )
                )

                // The mirror fade on the right edge, from transparent to the panel background.
                Spacer(modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .width(24.dp)
                    .fillMaxHeight()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color.Transparent,
                                MaterialTheme.colors.background
                            )
                        ),
                        shape = RectangleShape
                    )
                )
            }

        }

        // The button grows from 48dp to 64dp once every slot in the list is selected.
        val buttonSize by animateDpAsState(
            targetValue = if (selectedPhotos.selectedCount == selectedPhotos.list.size) 64.dp else 48.dp,
            label = "buttonSize"
        )
        // With strictCount set, the button shows only when the selected count equals the wrapper's
        // count. Without it, the button always shows.
        if (selectedPhotos.strictCount && selectedPhotos.selectedCount == selectedPhotos.count) {
            DoneButton(this, buttonSize, onDone)
        } else if (!selectedPhotos.strictCount) {
            DoneButton(this, buttonSize, onDone)
        }
    }
}

/**
 * Takes the parent BoxScope explicitly so that align can be used from outside the Box's content
 * lambda.
 */
@Composable
private fun DoneButton(box: BoxScope, buttonSize: Dp, onDone: () -> Unit) {
    with(box) {
        // Sits at the top end with 16dp of end padding, above the column because it is composed
        // after it.
        FloatingActionButton(
            onClick = onDone,
            backgroundColor = MaterialTheme.colors.primary,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 16.dp)
                .size(buttonSize)
        ) {
            Icon(
                Icons.Default.Done,
                "Localized description",
                Modifier.padding(6.dp),
                tint = MaterialTheme.colors.onPrimary
            )
        }
    }
}


/**
 * Draws a small white badge with the index in black; a corner radius of 9dp on an 18dp box makes
 * it a circle.
 */
@Composable
fun photoIndicator(
    modifier: Modifier = Modifier,
    index: Int
) {
    Box(
        modifier = modifier
            .size(18.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(Color.White)
    ) {
        Text(
            text = index.toString(),
            color = Color.Black,
            fontSize = 10.sp,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Covers a cell with a 40% black scrim and a primary-colored border whose corners follow
 * cornerRadius, and puts a numbered tag in the top-start corner inside 8dp of padding.
 */
@Composable
fun selectedDecorator(
    modifier: Modifier = Modifier,
    index: Int,
    cornerRadius: Dp
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .border(
                width = 2.dp,
                color = MaterialTheme.colors.primary,
                shape = RoundedCornerShape(cornerRadius)
            )
            .padding(8.dp)
    ) {
        // The tag's own padding sets its size around the index text, and it is pinned to the
        // top-start corner of the overlay.
        Box(
            modifier = modifier
                .background(
                    MaterialTheme.colors.primary,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(start = 5.dp, end = 5.dp, top = 2.dp, bottom = 2.dp)
                .align(Alignment.TopStart)

        ) {
            Text(
                text = index.toString(),
                fontSize = 10.sp,
                color = MaterialTheme.colors.onPrimary,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}


/**
 * Shows the container in the IDE preview under a dark palette, where the green surface makes the
 * tile and counter border easy to see.
 */
@Preview
@Composable
fun prev() {
    MaterialTheme(
        colors = darkColors(
            background = Color.Black,
            surface = Color.Green,
            onBackground = Color.White,
            onSurface = Color.White
        )
    ) {
        // The wrapper is built with 15 and one web item is chosen, so the header and the tile row
        // have data to show.
        val wrapper = MultiItemsWrapper(15)
        // The web resource has no preview uri, so its tile falls back to parsing the url.
        wrapper.chooseItem("1", MediaResource.WebResource("https://www.google.com", null))
        SelectedContainer(Modifier, wrapper) {}
    }
}
