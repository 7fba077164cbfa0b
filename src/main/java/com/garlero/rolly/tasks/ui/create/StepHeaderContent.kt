package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composer
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * Slot that draws StepHeader for the step captured at construction.
 */
internal class StepHeaderContent(
    private val step: CreateUserTaskStep
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        

                                            StepHeader(step)
                                        
    }
}
