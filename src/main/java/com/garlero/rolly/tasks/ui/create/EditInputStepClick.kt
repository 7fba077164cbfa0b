/*
 * Opens the editor for an input step on click, after logging an edit analytics event tagged with
 * the simple class name of the step's data.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class EditInputStepClick(
    private val step: CreateUserTaskStep,
    private val showEditorForStep: (CreateUserTaskStep.InputStep) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The cast needs an InputStep and also smart-casts step, which lets step be passed to
        // showEditorForStep below; any other step type throws here.
        analyticsTracker.trackEvent(
                                                    "task_editor_edit_step_cl",
                                                    bundleOf("type" to (step as CreateUserTaskStep.InputStep).data::class.simpleName)
                                                )
                                                showEditorForStep(step)
                                            
    }
}
