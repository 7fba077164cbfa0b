/*
 * Shows the stickers of one category as a four-column grid of square thumbnails, with the category
 * title in the top bar. The sticker list and the category both come from the view model as flows
 * collected into Compose state, so the first frame shows an empty grid and a blank title, and the
 * screen recomposes as values arrive. Tapping a thumbnail passes that sticker's id to
 * onStickerSelected, and the top bar's close action calls onClose.
 */
package com.ixnerex.fontly.ui.stickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.google.accompanist.insets.navigationBarsPadding
import com.garlero.staticsticker.StickerVM
import com.ixnerex.fontly.ui.components.SimpleTopAppBar

@ExperimentalFoundationApi
@Composable
fun StickersScreen(
    categoryId: Int,
    onStickerSelected: (stickerId: Int) -> Unit = {},
    onClose: () -> Unit = {},
) {
    val vm = hiltViewModel<StickerVM>()
    // The initial empty list means the grid has zero items until the flow first emits.
    val stickers by vm.getStickersForCategory(categoryId).collectAsState(initial = emptyList())
    // Until the category arrives, or if it stays null, the title falls back to an empty string.
    val category by vm.getStickerCategoryById(categoryId).collectAsState(initial = null)

    Scaffold(
        modifier = Modifier.navigationBarsPadding(bottom = true, start = true, end = true),
        topBar = {
            SimpleTopAppBar(category?.title ?: "", onClose = onClose)
        },
        content = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Items are keyed by position only, so each index reads from the same list
                // snapshot that supplied the count and stays in range.
                items(stickers.size) { index ->
                    val sticker = stickers[index]
                    Image(
                        painter = rememberImagePainter(
                            ImageRequest.Builder(LocalContext.current).apply {
                                // FillBounds below stretches the decoded image to the square cell
                                // set by aspectRatio(1f), whatever the thumbnail's own
                                // proportions.
                                data(sticker.thumbnailImageUrl)
                                    .scale(Scale.FIT)
                                    .crossfade(true)
                            }.build()
                        ),
                        contentDescription = "sticker",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clickable { onStickerSelected(sticker.id) },
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    )
}
