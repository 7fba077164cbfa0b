/*
 * Renders one link row of a lazy list. It reads the entry at the given index as a link wrapper and
 * builds a LinkTemplateItem from its image, title and starred flag.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateItem

public class LinkItemContent(
        private val items: List<Any?>,
        private val vm: StoriesVM,
        private val onLinkSelected: (LinkTemplateDataWrapper) -> Unit,
        ) {
    @Composable
    public operator fun LazyItemScope.invoke(index: Int) {
        // The list holds Any?, so a null or non-link entry at this index fails the cast and
        // throws.
        val item = items[index] as LinkTemplateDataWrapper
        // Fresh actions are built for this row's wrapper, so starring and selection act on this
        // link.
        LinkTemplateItem(
                item.image,
                item.title,
                item.isStarred,
                LinkToggleStarred(vm, item),
                LinkSelectAction(onLinkSelected, item),
                )
    }
}
