/*
 * Renders one story cell of a lazy list. It reads the entry at the given index as a story wrapper
 * and builds a StoryTemplateItem from its image and starred flag.
 */
package com.ixnerex.fontly.ui.templates.favourites

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.stories.StoriesVM
import com.ixnerex.fontly.ui.templates.templateitems.StoryTemplateItem

public class StoryItemContent(
        private val items: List<Any?>,
        private val vm: StoriesVM,
        private val onStorySelected: (StoryTemplateDataWrapper) -> Unit,
        ) {
    @Composable
    public operator fun LazyItemScope.invoke(index: Int) {
        // The list holds Any?, so a null or non-story entry at this index fails the cast and
        // throws.
        val item = items[index] as StoryTemplateDataWrapper
        StoryTemplateItem(
                Modifier,
                item.image,
                item.isStarred,
                StoryToggleStarred(vm, item),
                StorySelectAction(onStorySelected, item),
                )
    }
}
