package com.ixnerex.fontly.ui.templates.stories

import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class LinksCollector(
    private val collector: FlowCollector<List<LinkTemplateDataWrapper>>,
    private val vm: StoriesVM
) : FlowCollector<Set<String>> {

    // Marks each link template as starred when its title is in the starred id set.
    override suspend fun emit(value: Set<String>) {
        // Matching is by title, so both entries sharing a title such as "Spotify" get the same
        // mark.
        collector.emit(
            vm.linkstories.map { item ->
                item.copy(isStarred = item.title in value)
            }
        )
    }
}
