/*
 * Draws the editable text field for a prompt step and reports each edit as a SetTaskPromptStepText
 * action keyed by the step id. The value handed to the field is always read from the step this
 * object was built with, so new text comes from a new step being supplied after the action is
 * handled.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R

internal class PromptStepField(
    private val step: CreateUserTaskStep,
    private val onUIAction: (CreateTaskUIAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        

                            // The cast needs a Prompt step and smart-casts step, so step.id in the
                            // change lambda and step.title below resolve on Prompt; any other step
                            // throws during composition. The hint comes from localized string
                            // resources, and the field starts at two lines.
                            MultilineTextField(
                                modifier = Modifier.fillMaxWidth(),
                                textFieldValue = (step as CreateUserTaskStep.Prompt).text,
                                onTextFieldValueChange = {
                                    onUIAction(
                                        CreateTaskUIAction.SetTaskPromptStepText(
                                            id = step.id,
                                            value = it
                                        )
                                    )
                                },
                                title = step.title.text,
                                hint = stringResource(R.string.enter_prompt_part_here),
                                minLines = 2,
                            )
                        
    }
}
