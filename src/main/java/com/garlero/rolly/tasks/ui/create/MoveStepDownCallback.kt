package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * Callback to move a step down in the list.
 */
internal class MoveStepDownCallback(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep
) :
    () -> Unit {
    /**
     * Only the step's id travels with the action; the step itself is captured at construction.
     */
    override fun invoke() {
        onUIAction(CreateTaskUIAction.MoveStepDown(step.id))
    }
}
