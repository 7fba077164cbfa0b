/*
 * Builds a fixed-height, horizontally scrolling row of favourites to fill one cell of a lazy grid.
 * The class holds the two observed lists and their selection callbacks. On each invocation it
 * hands them to favouritesRowItems, which puts the link items first and the collage items after
 * them.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper

/*
 * -- UNITS --
 * 1. FavouritesRowContent
 */

class FavouritesRowContent(
  private val links: State<List<LinkTemplateDataWrapper>>,
  private val vm: StoriesVM,
  private val onLinkSelected: (LinkTemplateDataWrapper) -> Unit,
  private val collages: State<List<StoryTemplateDataWrapper>>,
  private val onStorySelected: (StoryTemplateDataWrapper) -> Unit,
) {
  
  
  @Composable
  operator fun invoke(
    scope: LazyGridItemScope,
  ) {
    
    // The row fills the cell width at 220 dp tall and spaces neighbouring items 8 dp apart. The 16
    // dp side padding insets the first and last items, and scrolled content can still pass under
    // that padding.
    LazyRow(
      modifier = Modifier
        .fillMaxWidth()
        .height(220.dp),
      contentPadding = PaddingValues(
        horizontal = 16.dp,
        vertical = 0.dp
      ),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      content = {
        favouritesRowItems(
          links = links,
          vm = vm,
          onLinkSelected = onLinkSelected,
          collages = collages,
          onStorySelected = onStorySelected
        )
      }
    )
  }
  
}
