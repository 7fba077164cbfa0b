/*
 * Turns the starred-id set into the collage list: each collect subscribes to upstream through a
 * CollagesCollector, which re-flags vm.collagestories on every emitted set.
 */
package com.ixnerex.fontly.ui.templates.stories

import com.garlero.engine.model.StoryTemplateDataWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CollagesFlow(
    private val upstream: Flow<Set<String>>,
    private val vm: StoriesVM
) : Flow<List<StoryTemplateDataWrapper>> {

    override suspend fun collect(collector: FlowCollector<List<StoryTemplateDataWrapper>>) {
        upstream.collect(CollagesCollector(collector, vm))
    }
}
