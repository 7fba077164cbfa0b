/*
 * Story-selection callback that ignores its argument, so picking a story has no effect.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.garlero.engine.model.StoryTemplateDataWrapper

internal object EmptyStorySelected: (StoryTemplateDataWrapper) -> Unit {
    override fun invoke(story: StoryTemplateDataWrapper) {}
}
