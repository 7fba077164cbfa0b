/*
 * Builds a vertically scrolling picker of story background images. BackGroundImages collects three
 * flows from the two view models and turns the color and calligraphy fonts into rows of their
 * background URLs. It then adds one titled row for each background group, and each row is a
 * BackgroundImagesRow of BackgroundImageItem tiles loaded by Coil. A tap on a tile goes up through
 * the row callback to onBackGroundImageUrl, or to onGoToBuyNow for premium groups.
 */
package com.ixnerex.fontly.ui.background

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.ixnerex.fontly.BackgroundVm
import com.ixnerex.fontly.BuildConfig
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.theme.Dark2

@Composable
fun BackGroundImages(
    fontsVM: FontsVM,
    backVm: BackgroundVm,
    onBackGroundImageUrl: (bgUrl: String, premium: Boolean) -> Unit = { url, premium ->},
    isUserPremium: Boolean = false,
    onGoToBuyNow: () -> Unit = {},
) {
    // Each flow starts as an empty list, so the two fixed rows first render with no images until
    // their view model emits.
    val colorFonts by fontsVM.colorsFonts.collectAsState(initial = emptyList())
    val caligraphyFonts by fontsVM.calligraphyFonts.collectAsState(initial = emptyList())
    val backgroundsImgs by backVm.backgrounds.collectAsState(initial = emptyList())


    LazyColumn() {
        // The two fixed rows use constant keys, while the group rows below are keyed only by their
        // index.
        item(key = "fromcolors") {
            val cls = colorFonts.map { it.storyBackgroundImageUrl }
            TitledBackgroundsRow(
                stringResource(R.string.background_row_color_fonts)
            ) {
                // Backgrounds taken from fonts are always reported with premium set to false.
                BackgroundImagesRow(cls) { onBackGroundImageUrl(it, false) }
            }
        }
        item(key = "caligraphy") {
            val cls = caligraphyFonts.map { it.storyBackgroundImageUrl }
            TitledBackgroundsRow(
                stringResource(R.string.background_row_calligraphy)
            ) {
                BackgroundImagesRow(cls) { onBackGroundImageUrl(it, false) }
            }
        }



        // Each group is read by its position in the current list, so its title, premium flag and
        // images all come from the same element.
        items(backgroundsImgs.size) {
            val item = backgroundsImgs[it]
            TitledBackgroundsRow(item.title, item.premium) {
                BackgroundImagesRow(item.images) { bgUrl ->
                    // Premium content for a non-premium user leads to the purchase screen
                    if (item.premium && !isUserPremium && BuildConfig.buy_now_on_adding_premium_content) {
                        onGoToBuyNow()
                    } else {
                        // This branch is also taken for premium groups when the user is premium or
                        // the build flag is off, and the group's premium flag is passed on.
                        onBackGroundImageUrl(bgUrl, item.premium)
                    }
                }
            }
        }
    }

}


@Composable
fun BackgroundImagesRow(
    images: List<String>,
    onBackGroundImageUrl: (bgUrl: String) -> Unit = {}
) {

    LazyRow(
        contentPadding = PaddingValues(start = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // There is one tile for each URL in order, so duplicate URLs give duplicate tiles.
        items(images.size) {
            BackgroundImageItem(images[it], onBackGroundImageUrl)
        }
    }
}


@Composable
fun BackgroundImageItem(
    mediaUrl: String = "",
    onBackGroundImageUrl: (bgUrl: String) -> Unit = {},
) {

    // Modifiers apply in order, so the click area and the tinted background cover the full
    // unclipped 64 by 100 dp box, and only the image is clipped to the rounded corners.
    Box(
        Modifier
            .size(64.dp, 100.dp)
            .clickable {
                onBackGroundImageUrl(mediaUrl)
            }
            .background(color = Dark2.copy(alpha = 0.2f))
            .clip(RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.TopStart,

        ) {
        val context = LocalContext.current
        val imageLoader = LocalImageLoader.current
        // Coil scales the image to fit and crossfades it in once it loads, using the image loader
        // from the composition.
        val painter = rememberImagePainter(
            ImageRequest.Builder(context)
                .data(mediaUrl)
                .scale(Scale.FIT)
                .crossfade(true)
                .build(),
            imageLoader,
            ImagePainter.ExecuteCallback.Default
        )

        // FillWidth scales the image to the 64 dp tile width, and any height beyond 100 dp is cut
        // off by the clip.
        Image(
            painter = painter,
            contentDescription = "mediaUrl",
            modifier = Modifier
                .fillMaxSize(1f),
            contentScale = ContentScale.FillWidth
        )
    }

}
