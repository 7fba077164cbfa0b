/*
 * Click handler that only forwards a MoveStepDown action for the step's id, with no analytics
 * tracking.
 */
package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * The callback comes before the step, the reverse of the delete and edit handlers.
 */
internal class MoveStepDownClick(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep
) : () -> Unit {
    override fun invoke() {
        
                                                                                onUIAction(CreateTaskUIAction.MoveStepDown(step.id))
                                                                            
    }
}
