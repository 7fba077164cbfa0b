/*
 * Binds one story to the selection callback. The result is a no-argument action that passes that
 * story on each call.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.garlero.engine.model.StoryTemplateDataWrapper

internal class StorySelectAction(
    private val onStorySelected: (StoryTemplateDataWrapper) -> Unit,
    private val story: StoryTemplateDataWrapper,
): () -> Unit {
    override fun invoke() = onStorySelected(story)
}
