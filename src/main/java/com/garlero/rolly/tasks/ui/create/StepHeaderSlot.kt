package com.garlero.rolly.tasks.ui.create

import androidx.compose.runtime.Composer
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * Slot identical to StepHeaderContent: draws StepHeader for the captured step.
 */
internal class StepHeaderSlot(
    private val step: CreateUserTaskStep
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        

                                            StepHeader(step)
                                        
    }
}
