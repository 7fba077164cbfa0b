/*
 * Derives the starred-only link list: each collect subscribes to upstream through a
 * StarredLinksCollector, so every upstream list yields exactly one filtered list downstream.
 */
package com.ixnerex.fontly.ui.templates.stories

import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StarredLinksFlow(
    private val upstream: Flow<List<LinkTemplateDataWrapper>>
) : Flow<List<LinkTemplateDataWrapper>> {

    override suspend fun collect(collector: FlowCollector<List<LinkTemplateDataWrapper>>) {
        upstream.collect(StarredLinksCollector(collector))
    }
}
