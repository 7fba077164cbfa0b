/*
 * Defines the step kinds for building a user task: input data or an editable prompt.
 */
package com.garlero.rolly.tasks.ui.create.model

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each subclass passes its own id up as id, so every step has a common key.
 */
sealed class CreateUserTaskStep(val id: String) {

    data class InputStep(
        val inputStepId: String,
        val data: CreateUserTaskInput,
    ) : CreateUserTaskStep(inputStepId)

    data class Prompt(
        val promptStepId: String,
        val title: TextFieldValue,
        val text: TextFieldValue
    ) : CreateUserTaskStep(promptStepId)
}
