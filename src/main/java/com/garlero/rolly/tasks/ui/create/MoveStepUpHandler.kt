/*
 * Sends a MoveStepUp action for the step's id when invoked, the same action MoveStepUpClick sends,
 * with the callback first and the step second in the constructor.
 */
package com.garlero.rolly.tasks.ui.create

import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class MoveStepUpHandler(
    private val onUIAction: (CreateTaskUIAction) -> Unit,
    private val step: CreateUserTaskStep
) : () -> Unit {
    override fun invoke() {
        
                                                                                    // Nothing is checked or tracked here: the id goes
                                                                                    // through unchanged, whatever the step's position.
                                                                                    onUIAction(
                                                                                        CreateTaskUIAction.MoveStepUp(
                                                                                            step.id
                                                                                        )
                                                                                    )
                                                                                
    }
}
