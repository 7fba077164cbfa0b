/*
 * Derives the starred-only collage list: each collect subscribes to upstream through a
 * StarredCollagesCollector, so every upstream emission yields one filtered emission, in order.
 */
package com.ixnerex.fontly.ui.templates.stories

import com.garlero.engine.model.StoryTemplateDataWrapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StarredCollagesFlow(
    private val upstream: Flow<List<StoryTemplateDataWrapper>>
) : Flow<List<StoryTemplateDataWrapper>> {

    override suspend fun collect(collector: FlowCollector<List<StoryTemplateDataWrapper>>) {
        upstream.collect(StarredCollagesCollector(collector))
    }
}
