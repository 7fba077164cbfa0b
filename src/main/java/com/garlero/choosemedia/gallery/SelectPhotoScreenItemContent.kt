/*
 * Draws one cell of a lazy photo grid. It looks up the photo at the given index, shrinks the cell
 * while that photo is selected, and adds a GIF or video-duration badge based on the photo's type.
 * The class holds the grid's photo list, the selection check, the shape settings and the scroll
 * state. Its invoke extension is called for each index from inside a LazyGridItemScope. Taps reach
 * onPhotoClick only while the grid is not scrolling.
 */
package com.garlero.choosemedia.gallery

import android.net.Uri

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ixnerex.commonandroid.ui.components.GifBadge
import com.ixnerex.commonandroid.ui.components.PhotoItem
import com.ixnerex.commonandroid.ui.components.VideoDurationBadge

private class SelectPhotoScreenItemContent(
    val items: List<PhotoModel>,
    val isSelected: (Uri) -> Boolean,
    val aspectRatio: Float,
    val cornerRadius: Dp,
    val state: LazyGridState,
    val onPhotoClick: (Uri, Rect?) -> Unit,
    val itemDecorator: @Composable (Uri) -> Unit
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index must be within items, or this lookup throws.
        val photo = items[index]
        val isItemSelected = isSelected(photo.fullUri)
        // Tweens over 300 ms between 1f and 0.9f. For example, a selected 100 dp cell draws at 90
        // dp, but its layout size stays the same.
        val scale by animateFloatAsState(
            targetValue = if (isItemSelected) 0.9f else 1f,
            animationSpec = tween(300),
            label = "animatedScale"
        )
        // Clicks are attached only while no scroll is in progress, so a tap that stops a fling
        // does not open the photo. Clipping is skipped when the radius is zero or negative.
        Box(
            modifier = Modifier
                .graphicsLayer { scaleX = scale; scaleY = scale }
                .aspectRatio(aspectRatio)
                .then(if (cornerRadius > 0.dp) Modifier.clip(RoundedCornerShape(cornerRadius)) else Modifier)
                .then(if (photo.isVideo()) Modifier.background(MaterialTheme.colors.surface) else Modifier)
                .then(if (!state.isScrollInProgress) Modifier.clickable {
                    // No bounds are passed from here; the Rect argument is always null.
                    onPhotoClick(photo.fullUri, null)
                } else Modifier),
            contentAlignment = Alignment.TopStart
        ) {
            PhotoItem(modifier = Modifier.fillMaxSize(), photo.fullUri, itemDecorator)


            // Types other than GIF and VIDEO get no badge.
            when (photo.type) {
                PhotoModelType.GIF -> {
                    GifBadge(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 4.dp)
                    )
                }
                // The badge's selection flag comes from the same check that drives the scale.
                PhotoModelType.VIDEO -> {
                    // Duration is kept in milliseconds, the badge shows seconds
                    VideoDurationBadge(formatDuration(photo.duration / 1000), isSelected = isSelected(photo.fullUri))
                }

                else -> {}
            }
        }
    }

}
