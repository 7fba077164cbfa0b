/*
 * Composable wrapper that draws StepHeader for its step, the same call StepHeaderContent makes,
 * for any step type.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class StepHeaderSlot(
    private val step: CreateUserTaskStep
) {
    @Composable
    operator fun invoke() {
        

                                            StepHeader(step)
                                        
    }
}
