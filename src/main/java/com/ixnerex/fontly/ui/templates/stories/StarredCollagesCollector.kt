/*
 * Forwards each received list with only isStarred entries kept, so a list with none starred goes
 * downstream as an empty list.
 */
package com.ixnerex.fontly.ui.templates.stories

import com.garlero.engine.model.StoryTemplateDataWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class StarredCollagesCollector(
    private val collector: FlowCollector<List<StoryTemplateDataWrapper>>
) : FlowCollector<List<StoryTemplateDataWrapper>> {

    override suspend fun emit(value: List<StoryTemplateDataWrapper>) {
        collector.emit(value.filter { it.isStarred })
    }
}
