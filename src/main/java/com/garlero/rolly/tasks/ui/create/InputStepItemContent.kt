/*
 * Composable wrapper that draws a step with InputStepItem; if the step is not an InputStep, the
 * cast throws ClassCastException during composition.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composable
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

internal class InputStepItemContent(
    private val step: CreateUserTaskStep
) {
    @Composable
    operator fun invoke() {
        

                                            InputStepItem(
                                                step = step as CreateUserTaskStep.InputStep,
                                            )
                                        
    }
}
