/*
 * Renders one template tile. An asynchronously loaded, cropped image fills a rounded, clickable
 * box of fixed aspect ratio. A dark gradient strip along the bottom carries a one-line caption,
 * and an optional favorite button sits in the top-right corner. Callers show the button by passing
 * a non-null isFavorite and handle taps through the two callbacks.
 */
package com.ixnerex.fontly.ui.templates.templateitems

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ixnerex.commonandroid.ui.components.TemplateItemButton
import com.ixnerex.fontly.R

@Composable
fun TemplateItem(
    modifier: Modifier = Modifier,
    imageData: Any,
    text: String = "",
    isFavorite: Boolean? = null,
    aspectRatio: Float = 0.65f,
    onFavoriteClick: () -> Unit = {},
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // Clip is applied before clickable, so the ripple follows the 8dp rounded corners. With the
    // default ratio of 0.65, a tile 100dp wide is about 154dp tall.
    Box(
        modifier = modifier
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
    ) {
        // Rebuilt only when imageData changes, so recomposition reuses the same request instead of
        // constructing a new one each pass.
        val imageRequest = remember(imageData) {
            ImageRequest.Builder(context)
                .data(imageData)
                .build()
        }
        AsyncImage(
            model = imageRequest,
            contentDescription = "template background",
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.surface),
            contentScale = ContentScale.Crop
        )
        // Covers the bottom fifth of the tile and fades from transparent to 70% black, so the
        // white caption stays readable over light images.
        Box(
            modifier = Modifier.fillMaxWidth()
                .fillMaxHeight(0.2f)
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.7f)
                        )
                    )
                )
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // A null isFavorite hides the button entirely; true or false only selects the active or
        // inactive icon.
        isFavorite?.let {
            val favResId = if (isFavorite) {
                R.drawable.ic_template_fav_active
            } else {
                R.drawable.ic_template_fav_inactive
            }

            // Declared last inside the Box, so it is drawn above both the image and the gradient
            // strip.
            TemplateItemButton(modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd),
                favResId,
                onClick = onFavoriteClick
            )
        }
    }
}
