/*
 * Deletes a step of any kind on click, logging the analytics event before it sends the DeleteStep
 * action for the step's id.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class DeleteStepClick(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        
                                    // Under the same event name as the input-step delete handler,
                                    // the type logged here is the step's own subclass name, not
                                    // the class of its data.
                                    analyticsTracker.trackEvent(
                                        "task_editor_delete_step_cl",
                                        bundleOf("type" to step::class.simpleName)
                                    )
                                    onUIAction(CreateTaskUIAction.DeleteStep(step.id))
                                
    }
}
