/*
 * Holds the state of the task-creation screen: the task being built, the step currently opened for
 * editing, and whether a save is running. inputValid derives from the task whether it may be
 * submitted.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskModel
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import java.util.UUID

/**
 * Each default instance gets a fresh random UUID as the task id, two empty text fields, and two
 * starter steps: a prompt with id "1" and a large text input with id "2".
 */
data class CreateUserTaskUIState(
    val taskItem: CreateUserTaskModel = CreateUserTaskModel(
        UUID.randomUUID().toString(),
        TextFieldValue(""),
        TextFieldValue(""),
        listOf(
            CreateUserTaskStep.Prompt("1", TextFieldValue("Enter prompt text"), TextFieldValue("")),
            CreateUserTaskStep.InputStep(
                inputStepId = "2",
                data = CreateUserTaskInput.TextInput(
                    TextFieldValue("Enter your text"),
                    TextFieldValue(""),
                    TextFieldValue(""),
                    CreateTextInputSize.LARGE
                )
            ),
        ),
    ),
    val stepForEdit: CreateUserTaskStep? = null,
    val isSaveProcessing: Boolean = false,
) {
    /**
     * Recomputed on every read. True only when the title has non-whitespace text and at least one
     * step exists, so a title of "  " gives false.
     */
    val inputValid: Boolean
        get() = taskItem.title.text.isNotBlank() && taskItem.steps.isNotEmpty()
}
