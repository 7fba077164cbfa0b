/*
 * Renders the favourites screen from starred fonts, sticker categories, story collages and links,
 * each collected from a view model as Compose state. When all four are empty it shows a centred
 * placeholder. Otherwise it shows a two-column lazy grid. The grid starts with a full-width
 * stories block if there are any collages or links, then stickers, then fonts. Each section sits
 * under a full-width header from CategoryHeader, and tile taps and star toggles go to the caller's
 * callbacks.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.staticsticker.StickerVM
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.toTemplateItemUIData
import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

@Composable
fun FavouritesTemplates(
    fontVM: FontsVM,
    stickerVM: StickerVM,
    changeStarredState: (TemplateItemUIData) -> Unit,
    onTemplateItemSelected: (TemplateItemUIData) -> Unit,
    onLinkSelected: (LinkTemplateDataWrapper) -> Unit = {},
    onStorySelected: (StoryTemplateDataWrapper) -> Unit = {},
) {

    // Until the flow emits, the font list counts as empty, so the placeholder can show briefly if
    // the other lists are empty too.
    val fontsState = fontVM.favouriteFonts.collectAsState(initial = emptyList())
    // derivedStateOf reruns the mapping only when the collected font list changes, not on every
    // recomposition.
    val fonts by
        remember { derivedStateOf { fontsState.value.map { it.toTemplateItemUIData() } } }
    // Reads the StateFlow's current value directly, so this recomposes with it but keeps no
    // delegate.
    val stickers = stickerVM.favouriteStickerCategoriesUiData.collectAsState().value
    // Obtained here, scoped to the nearest ViewModelStoreOwner, rather than passed in like the
    // other view models.
    val storyVM = hiltViewModel<StoriesVM>()
    val collages by storyVM.starredCollages.collectAsState()
    val link by storyVM.starredLinks.collectAsState()
    // A single non-empty list is enough to choose the grid branch.
    if (fonts.isEmpty() && stickers.isEmpty() && collages.isEmpty() && link.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.img_fav_empty),
                contentDescription = "empty favourite"
            )
            Text(
                text = stringResource(R.string.favorites_empty_title),
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.favorites_empty_subtitle),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )

        }
    } else {
        // Every tile gets the screen width in dp so it can size itself against the two columns.
        val width = LocalConfiguration.current.screenWidthDp.dp
        val aspectRatio = 2.15f
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(top = 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {

            // Either collages or links alone is enough to show the stories block.
            if (collages.isNotEmpty() || link.isNotEmpty()) {
                // Uses 12.dp of top padding instead of the default 8.dp because it is the first
                // header.
                CategoryHeader("Stories", 12.dp)
                // maxLineSpan makes the stories block fill the whole row, and the fixed key keeps
                // its identity stable.
                item(key = "stories", span = { GridItemSpan(maxLineSpan) }) {
                    FavouritesStories(
                        links = link,
                        storyVM = storyVM,
                        onLinkSelected = onLinkSelected,
                        collages = collages,
                        onStorySelection = onStorySelected,
                    )
                }
            }

            // The order here sets both display order and labels, because index 0 is named Stickers
            // and index 1 Fonts; swapping the entries would mislabel both headers.
            listOf(
                stickers, fonts,
            ).forEachIndexed { index, list ->
                if (list.isEmpty()) return@forEachIndexed
                CategoryHeader(if (index == 0) "Stickers" else "Fonts")
                // Sorting by title puts "Arial" before "Bold" regardless of the order in which the
                // flow delivered them.
                val sortedList = list.sortedBy { it.title }
                // A span of 1 puts each tile in one of the two columns. No key is given, so items
                // are tracked by position.
                items(sortedList, span = { GridItemSpan(1) }) { item ->
                    FavouriteTemplateItems(
                        item = item,
                        aspectRatio = aspectRatio,
                        screenWidth = width,
                        changeStarredState = changeStarredState,
                        onTemplateItemSelected = onTemplateItemSelected,
                        fontVM = fontVM,
                    )
                }
            }

        }
    }
}

/**
 * Adds one full-width grid item keyed by its tag. Two calls with the same tag in one grid would
 * give duplicate keys, which lazy grids reject.
 */
private fun LazyGridScope.CategoryHeader(tag: String, topPadding: Dp = 8.dp) {
    item(key = tag, span = { GridItemSpan(maxLineSpan) }) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.padding(start = 16.dp, top = topPadding)
        ) {
            Text(
                text = tag,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        }
    }
}
