/*
 * Renders a favourites screen that gathers starred content from three view models: favourite fonts
 * from FontsVM, favourite sticker categories from StickerVM, and starred collages, links and
 * custom templates from a Hilt-provided TemplatesGridVM. When all five collections are empty it
 * shows a centred illustration with a title and description. Otherwise it builds a two-column lazy
 * grid. Story-type favourites share one full-width horizontal row under a single header, then
 * stickers and fonts each get their own header and square cells sorted by position. Clicks go
 * either to caller callbacks or straight to the view models, and the screen recomposes whenever
 * their flows emit.
 */
package com.ixnerex.fontly.ui.templates.projects

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.garlero.staticsticker.StickerVM
import com.ixnerex.commonandroid.utils.rememberGridCell
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.templates.story.CustomTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM
import com.ixnerex.fontly.ui.templates.templateitems.TemplateItem
import com.ixnerex.fontly.ui.templates.toTemplateItemUIData
import com.ixnerex.templateui.TemplateItem
import com.ixnerex.fontly.ui.templates.TemplateItemUIData

/**
 * The three story selection callbacks default to no-ops, so callers pass only the ones they
 * handle. changeStarredState and onTemplateItemSelected are required and are used only by sticker
 * and font cells.
 */
@Composable
fun FavouritesTemplates(
    state: LazyGridState = rememberLazyGridState(),
    fontVM: FontsVM,
    stickerVM: StickerVM,
    changeStarredState: (TemplateItemUIData) -> Unit,
    onTemplateItemSelected: (TemplateItemUIData) -> Unit,
    onCustomTemplateSelected: (CustomTemplateDataWrapper) -> Unit = {},
    onLinkSelected: (LinkTemplateDataWrapper) -> Unit = {},
    onStorySelected: (StoryTemplateDataWrapper) -> Unit = {},
) {
    // The collected font list is mapped to TemplateItemUIData inside a remembered derivedStateOf.
    // The mapping therefore reruns only when the collected list changes, not on every
    // recomposition, and it yields an empty list until the flow first emits.
    val fontsTemplatesItems by
    fontVM.favouriteFonts.collectAsState(initial = emptyList())
        .run {
            remember {
                derivedStateOf {
                    this.value.map {
                        it.toTemplateItemUIData()
                    }
                }
            }
        }
    // collectAsState is called without an initial value here, which Compose allows only for a
    // StateFlow, so this flow always has a current value.
    val stickersCategories by stickerVM.favouriteStickerCategoriesUiData.collectAsState()

    // The view model is scoped to the nearest ViewModelStoreOwner, so recompositions reuse the
    // same instance and its flows.
    val templatesGridVM = hiltViewModel<TemplatesGridVM>()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // resumes when it returns.
    val collages by templatesGridVM.starredCollages.collectAsStateWithLifecycle()
    val links by templatesGridVM.starredLinks.collectAsStateWithLifecycle()
    val customTemplates by templatesGridVM.starredCustomTemplates.collectAsStateWithLifecycle()

    // The empty state appears only when every one of the five sources is empty. A single favourite
    // of any kind switches the screen to the grid.
    if (fontsTemplatesItems.isEmpty() && stickersCategories.isEmpty() && collages.isEmpty() && links.isEmpty() && customTemplates.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(id = R.drawable.img_fav_empty), "empty favourite")
            Text(
                stringResource(id = R.string.favourite_empty_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                stringResource(id = R.string.favourite_empty_desc),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )

        }
    } else {
        // These strings are resolved here because stringResource is composable and the
        // LazyVerticalGrid content lambda is not.
        val stickersString = stringResource(id = R.string.stickers)
        val fontsString = stringResource(id = R.string.favourite_fonts)
        val collagesString = stringResource(id = com.ixnerex.localize.R.string.tab_stories)
        LazyVerticalGrid(
            columns = rememberGridCell(2),
            state = state,
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The stories header and row are emitted only when at least one of the three story
            // sources has items.
            if (collages.isNotEmpty() || links.isNotEmpty() || customTemplates.isNotEmpty()) {
                CategoryHeader(collagesString, topMargin = 12.dp)
                // Spanning maxLineSpan makes the horizontal row take the full grid width, whatever
                // the column count.
                item(key = "stories", span = { GridItemSpan(maxLineSpan) }) {
                    // The fixed 220 dp height gives the fillMaxSize cells inside the row a bounded
                    // height.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    ) {
                        // Custom templates come first, then links, then collages. Items are
                        // addressed by index without keys, so each cell is identified by its
                        // position in the row.
                        items(customTemplates.size) {
                            val item = customTemplates[it]
                            TemplateItem(
                                modifier = Modifier
                                    .fillMaxSize(),
                                imageData = item.imgData,
                                isFavorite = item.isStarred,
                                onFavoriteClick = {
                                    templatesGridVM.toggleStarred(
                                        item.id,
                                        item.isStarred
                                    )
                                },
                                onClick = {
                                    onCustomTemplateSelected(item)
                                },
                                text = item.title
                            )
                        }
                        // Link cells star and unstar through the same toggleStarred call as custom
                        // templates, passing the id and the current starred flag.
                        items(links.size) {
                            val item = links[it]
                            TemplateItem(
                                modifier = Modifier
                                    .fillMaxSize(),
                                imageData = item.image,
                                isFavorite = item.isStarred,
                                onFavoriteClick = {
                                    templatesGridVM.toggleStarred(
                                        item.id,
                                        item.isStarred
                                    )
                                },
                                onClick = {
                                    onLinkSelected(item)
                                },
                                text = item.title
                            )
                        }
                        // Collage cells pass no modifier and no title, so they use TemplateItem's
                        // defaults for size and text.
                        items(collages.size) {
                            val item = collages[it]
                            TemplateItem(
                                imageData = item.image,
                                isFavorite = item.isStarred,
                                onFavoriteClick = {
                                    templatesGridVM.toggleStarred(
                                        item.id,
                                        item.isStarred
                                    )
                                },
                                onClick = {
                                    onStorySelected(item)
                                }
                            )
                        }
                    }
                }
            }
            // The order of this list matters: index 0 gets the stickers header and index 1 gets
            // the fonts header.
            val data = listOf(stickersCategories, fontsTemplatesItems)
            data.forEachIndexed { index, list ->
                if (list.isNotEmpty()) {
                    // Each header spans a full line, so the first cell of each section always
                    // lands in the left column.
                    CategoryHeader(if (index == 0) stickersString else fontsString)
                    // This index shadows the outer one and counts cells within the sorted section.
                    // Even indexes are left cells, with 16 dp start and 8 dp end padding; odd
                    // indexes are right cells, with 8 dp start and 16 dp end. For example, index 3
                    // is a right cell, which gives 16 dp outer margins and a 16 dp gap between the
                    // columns.
                    itemsIndexed(list.sortedBy { it.position }) { index, item ->
                        val modifier =
                            if (index % 2 == 0) Modifier.padding(start = 16.dp, end = 8.dp) else Modifier.padding(
                                start = 8.dp,
                                end = 16.dp
                            )
                        // aspectRatio(1f, true) matches the width constraint first, so each cell
                        // is a square as wide as its column.
                        TemplateItem(
                            modifier = modifier.aspectRatio(1f, true),
                            contentModifier = if (item.thumbSizeFull()) {
                                // Full-size thumbnails fill the square and scale with FillHeight.
                                Modifier.fillMaxSize()
                            } else {
                                // Other thumbnails take 70% of the width and scale with Fit,
                                // leaving the cropped background visible around them.
                                Modifier.fillMaxWidth(0.7f)
                            },
                            backgroundModifier = Modifier.aspectRatio(1f, true),
                            contentScale = if (item.thumbSizeFull()) ContentScale.FillHeight else ContentScale.Fit,
                            backgroundScale = ContentScale.Crop,
                            data = item,
                            onClick = {
                                onTemplateItemSelected(item)
                            },
                            onRemoveClick = {
                                fontVM.removeCustomFont(item.id)
                            },
                            changeStarredState = changeStarredState,
                            showStatusIcon = item.downloadSupported(),
                            getFontFile = { id -> fontVM.getFontFile(id) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds one full-width item with the header text. The title doubles as the item key, so it must
 * differ from every other key in the grid, including "stories".
 */
private fun LazyGridScope.CategoryHeader(title: String, topMargin: Dp = 8.dp) {
    item(key = title, span = { GridItemSpan(maxLineSpan) }) {
        // topMargin defaults to 8 dp; the stories header passes 12 dp so the first section sits
        // slightly lower.
        Box(modifier = Modifier.padding(start = 16.dp, top = topMargin), contentAlignment = Alignment.TopStart) {
            Text(
                title,
                color = MaterialTheme.colors.onPrimary,
                style = MaterialTheme.typography.h6
            )
        }
    }
}
