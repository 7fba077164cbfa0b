package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of template details that requests a remote update when no cached details exist.
 * 
 * This flow:
 * - Emits cached template details from the local database
 * - Triggers a remote update if no cached data is available
 * 
 * @param origin The original Flow of template details from the database
 * @param repo The repository instance for triggering remote updates
 * @param id The template ID being observed
 */
internal class TemplateDetailsFlow(
    private val origin: Flow<CustomTemplateDetailsDbEntity?>,
    private val repo: CustomTemplatesRepo,
    private val id: String
) : Flow<CustomTemplateDetailsDbEntity?> {
    
    /**
     * Collects data from the original flow and applies custom collector logic.
     * 
     * @param collector The flow collector to emit data to
     */
    override suspend fun collect(
        collector: FlowCollector<CustomTemplateDetailsDbEntity?>
    ) {
        // Each collection gets its own collector, so every subscriber triggers its own fetch on
        // null. Nulls are still emitted here; getTemplateDetails filters them out.
        origin.collect(TemplateDetailsCollector(collector, repo, id))
    }
}
