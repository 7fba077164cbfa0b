/*
 * Turns the starred-id set into the link list: each collect subscribes to upstream through a
 * LinksCollector, which re-flags vm.linkstories by title on every emitted set.
 */
package com.ixnerex.fontly.ui.templates.stories

import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LinksFlow(
    private val upstream: Flow<Set<String>>,
    private val vm: StoriesVM
) : Flow<List<LinkTemplateDataWrapper>> {

    override suspend fun collect(collector: FlowCollector<List<LinkTemplateDataWrapper>>) {
        upstream.collect(LinksCollector(collector, vm))
    }
}
