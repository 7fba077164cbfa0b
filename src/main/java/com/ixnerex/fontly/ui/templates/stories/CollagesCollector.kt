package com.ixnerex.fontly.ui.templates.stories

import com.garlero.engine.model.StoryTemplateDataWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class CollagesCollector(
    private val collector: FlowCollector<List<StoryTemplateDataWrapper>>,
    private val vm: StoriesVM
) : FlowCollector<Set<String>> {

    // Marks each collage as starred when its title is in the starred id set.
    override suspend fun emit(value: Set<String>) {
        // Rebuilds from the base list on every id set, so an empty set yields every collage
        // unmarked.
        collector.emit(
            vm.collagestories.map { item ->
                item.copy(isStarred = item.title in value)
            }
        )
    }
}
