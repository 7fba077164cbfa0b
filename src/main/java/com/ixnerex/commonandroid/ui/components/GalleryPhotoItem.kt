/*
 * Draws gallery tiles: PhotoItem loads a Uri with Coil, showing a still image or a video's first
 * frame cropped to fill its Box, and then composes caller content over it. Fetching runs on
 * Dispatchers.IO, and decoding runs on the shared three-thread dispatcher declared at the end of
 * the file. VideoDurationBadge and GifBadge are small overlay labels.
 */
package com.ixnerex.commonandroid.ui.components

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder
import coil3.video.VideoFrameDecoder
import coil3.video.videoFrameMillis
import com.ixnerex.commonandroid.R
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

@Composable
fun PhotoItem(modifier : Modifier = Modifier,
              uri : Uri,
              content: @Composable ((Uri) -> Unit) = {}) {
    val ctx = LocalContext.current

    // The factory is remembered with no key, so every recomposition of this item reuses the same
    // instance. It lets Coil decode video frames as well as images.
    val videoDecoder = remember {  VideoFrameDecoder.Factory() }
    Box(modifier) {

        // The request is keyed on the Uri's hash code, so it is rebuilt only when that hash
        // changes. A frame time of 0 ms selects the first frame of a video. Both cache keys are
        // the full Uri string, so every item showing the same Uri shares cache entries.
        val builder = remember(uri.hashCode()) {
            ImageRequest.Builder(ctx)
                .data(uri)
                .decoderFactory(videoDecoder)
                .videoFrameMillis(0)
                .decoderCoroutineContext(cont)
                .fetcherCoroutineContext(Dispatchers.IO)
                .crossfade(true)
                .placeholder(R.drawable.placeholder)
                .diskCacheKey(uri.toString())
                .memoryCacheKey(uri.toString())
                .build()
        }
        // ContentScale.Crop scales the image to cover the whole box and trims whatever overflows.
        AsyncImage(
            model = builder,
            contentDescription = "mediaUrl",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop)

        // This runs after AsyncImage inside the Box, so the caller's content is stacked above the
        // image.
        content(uri)
    }
}

@Composable
fun BoxScope.VideoDurationBadge(
    formattedDuration: String,
    modifier: Modifier = Modifier,
    isGroup: Boolean = false
) {
    // The caller's modifier comes first, then the bottom-end alignment and the inset. The text
    // gets a black shadow offset 4 px right and 4 px down.
    Text(
        text = formattedDuration,
        modifier = modifier // Always place at bottom-end
            .align(Alignment.BottomEnd)
            .padding(end = 8.dp, bottom = 4.dp), // Adjust padding as needed
        style = MaterialTheme.typography.displayMedium.copy(fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            shadow = Shadow(color = Color.Black, offset = Offset(4f, 4f), blurRadius = 4f),
            lineHeight = 12.sp
        ),
    )

}

@Composable
fun GifBadge(
    modifier: Modifier = Modifier
) {
    // Shows a 24 dp GIF icon, then a 4 dp gap, then bold 12 sp text, all centred vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Логотип GIF
        Icon(
            painter = painterResource(id = com.garlero.resources.R.drawable.ic_gif_small),
            contentDescription = "GIF",
            modifier = Modifier.size(24.dp)
        )

        Spacer(modifier = Modifier.width(4.dp))

        androidx.compose.material.Text(
            text = stringResource(id = com.ixnerex.localize.R.string.gif),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * This top-level dispatcher is created once and shared by all PhotoItem decodes, so at most three
 * decodes run at the same time.
 */
val cont: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(3).asCoroutineDispatcher()
