/*
 * Deletes an input step on click: it logs an analytics event tagged with the simple class name of
 * the step's data, then sends a DeleteStep action with the step's id.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class DeleteInputStepClick(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Tracking runs first, and its cast needs an InputStep, so any other step throws here
        // before the delete action is sent.
        analyticsTracker.trackEvent(
                                                    "task_editor_delete_step_cl",
                                                    bundleOf("type" to (step as CreateUserTaskStep.InputStep).data::class.simpleName)
                                                )
                                                onUIAction(CreateTaskUIAction.DeleteStep(step.id))
                                            
    }
}
