/*
 * Draws an image loaded asynchronously from a Uri with Coil, optionally with a gray colored
 * shadow. The shadow is chained after the caller's modifier, and the same content scale is used
 * for both the request painter and the drawn image.
 */
package com.garlero.rolly.ui

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale

import com.garlero.rolly.ui.utils.coloredShadow

@Composable
fun ImagePreview(
    modifier: Modifier = Modifier,
    uri: Uri,
    scale: ContentScale = ContentScale.Fit,
    withShadow: Boolean = true
) {
    // The then call appends the shadow after the caller's modifiers, so the caller's size and
    // padding apply first.
    val m = if (withShadow) {
        modifier.then(Modifier.coloredShadow(Color.Gray, 0.9f))
    } else  {
        modifier
    }
    // The painter and the Image get the same scale so both size the content alike, and the request
    // crossfades in once loading finishes.
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(uri)
                .scale(Scale.FILL)
                .crossfade(true)
                .build(),
            contentScale = scale
        ),
        contentDescription = "descr",
        contentScale = scale,
        modifier = m,
    )
}
