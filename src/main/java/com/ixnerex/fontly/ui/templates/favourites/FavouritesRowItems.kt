/*
 * Adds the link items and then the collage items to a lazy row, so links always come before
 * collages.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper

/*
 * -- UNITS --
 * 1. LazyListScope.favouritesRowItems
 */

fun LazyListScope.favouritesRowItems(
  links: State<List<LinkTemplateDataWrapper>>,
  vm: StoriesVM,
  onLinkSelected: (LinkTemplateDataWrapper) -> Unit,
  collages: State<List<StoryTemplateDataWrapper>>,
  onStorySelected: (StoryTemplateDataWrapper) -> Unit,
) {
  // The value is read inside the row's content, so a new list rebuilds these items.
  links.value.apply {
    // Each items call restarts its index at 0. With 3 links and 2 collages the row holds 5 items,
    // and the collages get indices 0 and 1. With no key, items are keyed by position.
    items(
      count = size,
      key = null,
      contentType = { null },
      itemContent = { with(LinkItemContent(this@apply, vm, onLinkSelected)) { invoke(it) } }
    )
  }

  collages.value.apply {
    items(
      count = size,
      key = null,
      contentType = { null },
      itemContent = { with(StoryItemContent(this@apply, vm, onStorySelected)) { invoke(it) } }
    )
  }
}
