/*
 * No-argument action that calls toggleStarred on the view model with the one story it was built
 * with, once per call.
 */
package com.ixnerex.fontly.ui.templates.favourites

import com.garlero.engine.model.StoryTemplateDataWrapper
import com.ixnerex.fontly.ui.templates.stories.StoriesVM

internal class StoryToggleStarred(
    private val vm: StoriesVM,
    private val story: StoryTemplateDataWrapper,
): () -> Unit {
    override fun invoke() {
        vm.toggleStarred(story)
    }
}
