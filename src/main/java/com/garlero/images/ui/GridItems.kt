/*
 * Composable pieces of a media grid cell: a clickable box around any content, the thumbnail with
 * an optional length label, and a corner add mark. Thumbnail and UseIcon are BoxScope extensions,
 * so they must be called inside a Box, such as the one ClickableItem provides, where they align
 * themselves.
 */
package com.garlero.images.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.garlero.images.MediaItem

/**
 * A grid cell that tells a tap, a double tap and a long press apart.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableItem(
    onClick: () -> Unit,
    onDoubleClick: () -> Unit,
    onLongClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Because a double-tap handler is given, combinedClickable waits out the double-tap timeout
    // before calling onClick, so single taps fire after a short delay.
    Box(Modifier.combinedClickable(onClick = onClick, onDoubleClick = onDoubleClick, onLongClick = onLongClick)) {
        content()
    }
}

/**
 * The item's preview, dimmed while selected; a video shows its length.
 */
@Composable
fun BoxScope.Thumbnail(media: MediaItem, cornerRadius: Dp, selected: Boolean) {
    // Loads the small preview uri, not fullUri. Crop fills the cell and cuts off what overflows,
    // and the rounded clip is applied before the dimming.
    Image(
        painter = rememberAsyncImagePainter(media.uri),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(cornerRadius))
            .alpha(if (selected) 0.6f else 1f)
    )
    if (media.duration > 0) {
        Text(
            text = "%d:%02d".format(media.duration / 60, media.duration % 60),
            color = Color.White,
            fontSize = 10.sp,
            modifier = Modifier.align(Alignment.BottomStart).padding(4.dp)
        )
    }
}

/**
 * The mark that a tap adds the item.
 */
@Composable
fun BoxScope.UseIcon() {
    Icon(
        Icons.Filled.Add,
        contentDescription = null,
        tint = Color.White,
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(4.dp)
            .size(16.dp)
            .background(Color.Black.copy(alpha = 0.4f), CircleShape)
    )
}
