/*
 * Composable wrapper that draws StepHeader for the step it was built with, for any step type and
 * with no cast.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class StepHeaderContent(
    private val step: CreateUserTaskStep
) {
    @Composable
    operator fun invoke() {
        

                                            StepHeader(step)
                                        
    }
}
