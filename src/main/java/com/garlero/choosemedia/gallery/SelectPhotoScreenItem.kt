/*
 * Draws one grid cell and reports a tap with the item's uri and kind. Selection is asked of the
 * caller's isSelected on each recomposition, so the cell follows whatever set the caller keeps.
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
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.GifBadge
import com.ixnerex.commonandroid.ui.components.PhotoItem
import com.ixnerex.commonandroid.ui.components.VideoDurationBadge

/**
 * One cell of the gallery grid: a selected item (isSelected) shrinks a little; a tap while the
 * grid is not scrolling picks it; the caller's overlay is drawn over it, a GIF or video badge too.
 */
@Composable
fun SelectPhotoScreenItem(
    photo: PhotoModel,
    isSelected: (Uri) -> Boolean,
    aspectRatio: Float,
    cornerRadius: Dp,
    state: LazyGridState,
    onPhotoClick: (Uri, PhotoModelType) -> Unit,
    overlay: @Composable (Uri) -> Unit,
) {
    // The target is 0.9 when selected and 1 otherwise; the scale eases toward it over 300 ms on
    // each change.
    val scale by animateFloatAsState(if (isSelected(photo.fullUri)) 0.9f else 1f, tween(300), label = "animatedScale")
    Box(
        Modifier
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .aspectRatio(aspectRatio)
            .then(if (cornerRadius > 0.dp) Modifier.clip(RoundedCornerShape(cornerRadius)) else Modifier)
            .then(if (photo.isVideo()) Modifier.background(MaterialTheme.colors.surface) else Modifier)
            .clickable(enabled = !state.isScrollInProgress) { onPhotoClick(photo.fullUri, photo.type) }
    ) {
        // The overlay gets the uri so it can draw per item.
        PhotoItem(Modifier.fillMaxSize(), photo.fullUri, overlay)
        // GIF and video badges are exclusive and plain images get none; duration is cut to whole
        // seconds by integer division, e.g. 2999 ms shows as 2.
        if (photo.type == PhotoModelType.GIF) {
            GifBadge(Modifier.align(Alignment.BottomCenter).padding(bottom = 4.dp))
        } else if (photo.type == PhotoModelType.VIDEO) {
            // Duration is kept in milliseconds, the badge shows seconds
            VideoDurationBadge(formatDuration(photo.duration / 1000))
        }
    }
}
