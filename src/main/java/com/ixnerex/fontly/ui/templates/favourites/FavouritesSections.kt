/*
 * Adapts the favourites grid to shared cell builders. Each function builds a cell block and
 * invokes it at once on the current grid item scope.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper

/** The stories row of the favourites grid: starred links, then starred collages. */
@Composable
fun LazyGridItemScope.FavouritesStories(
    links: List<LinkTemplateDataWrapper>,
    storyVM: StoriesVM,
    onLinkSelected: (LinkTemplateDataWrapper) -> Unit,
    collages: List<StoryTemplateDataWrapper>,
    onStorySelection: (StoryTemplateDataWrapper) -> Unit,
) {
    // rememberUpdatedState hands FavouritesRowContent a State that always reads the latest lists,
    // even if the block keeps it across recompositions.
    FavouritesRowContent(rememberUpdatedState(links), storyVM, onLinkSelected, rememberUpdatedState(collages), onStorySelection)(this)
}

/** One favourite font or sticker cell of the favourites grid. */
@Composable
fun LazyGridItemScope.FavouriteTemplateItems(
    item: TemplateItemUIData,
    aspectRatio: Float,
    screenWidth: Dp,
    changeStarredState: (TemplateItemUIData) -> Unit,
    onTemplateItemSelected: (TemplateItemUIData) -> Unit,
    fontVM: FontsVM,
) {
    // Wraps the single item in a one-element list and renders index 0. The Dp is passed as its raw
    // value, which is still in dp units, not pixels.
    GridItemContent(listOf(item), aspectRatio, screenWidth.value, changeStarredState, onTemplateItemSelected, fontVM)(this, 0)
}
