package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R

/**
 * Editable prompt part of a step. The label is the step's own title, and the placeholder asks the
 * user to enter prompt text.
 */
internal class PromptStepField(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        

                            // The cast throws unless step is a Prompt. The field shows the
                            // captured step's text, so typed text appears only after this slot is
                            // rebuilt with the updated step.
                            MultilineTextField(
                                modifier = Modifier.fillMaxWidth(),
                                value = (step as CreateUserTaskStep.Prompt).text,
                                onValueChange = {
                                    onUIAction(
                                        CreateTaskUIAction.SetTaskPromptStepText(
                                            stepId = step.id,
                                            text = it
                                        )
                                    )
                                },
                                label = step.title.text,
                                placeholder = stringResource(R.string.enter_prompt_part_here),
                                minLines = 2,
                                placeholderColor = MaterialTheme.colorScheme.onSurface
                            )
                        
    }
}
