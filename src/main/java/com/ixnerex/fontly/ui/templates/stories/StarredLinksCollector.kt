/*
 * Forwards each received link list with only isStarred entries kept and order preserved; a list
 * with none starred goes downstream empty.
 */
package com.ixnerex.fontly.ui.templates.stories

import com.ixnerex.fontly.ui.templates.templateitems.LinkTemplateDataWrapper
import kotlinx.coroutines.flow.FlowCollector

internal class StarredLinksCollector(
    private val collector: FlowCollector<List<LinkTemplateDataWrapper>>
) : FlowCollector<List<LinkTemplateDataWrapper>> {

    override suspend fun emit(value: List<LinkTemplateDataWrapper>) {
        collector.emit(value.filter { it.isStarred })
    }
}
