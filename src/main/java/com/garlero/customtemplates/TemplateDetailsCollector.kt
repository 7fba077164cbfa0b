package com.garlero.customtemplates

import com.garlero.customtemplates.db.entity.CustomTemplateDetailsDbEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that intercepts emissions from the original flow.
 * 
 * This collector:
 * - Passes through all emissions to the downstream collector
 * - Triggers a remote update if the emitted value is null
 * 
 * @param collector The downstream collector to emit data to
 * @param repo The repository instance for triggering remote updates
 * @param id The template ID being observed
 */
internal class TemplateDetailsCollector(
    private val collector: FlowCollector<CustomTemplateDetailsDbEntity?>,
    private val repo: CustomTemplatesRepo,
    private val id: String
) : FlowCollector<CustomTemplateDetailsDbEntity?> {
    
    /**
     * Handles emissions from the original flow.
     * 
     * If the value is null, triggers a remote update to fetch fresh data.
     * Always passes the value through to the downstream collector.
     * 
     * @param value The emitted value from the original flow (template details or null)
     */
    override suspend fun emit(value: CustomTemplateDetailsDbEntity?) {
        // The fetch is launched, not awaited, so the null passes on at once. Every null emission
        // starts another fetch, even while an earlier one is still running.
        if(value == null){
            repo.updateTemplateDetails(id)
        }
        // Null is passed on as well, so downstream sees the missing state before stored details
        // arrive.
        collector.emit(value)
    }
}
