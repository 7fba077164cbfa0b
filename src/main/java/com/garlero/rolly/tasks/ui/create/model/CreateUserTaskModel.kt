/*
 * Holds a task being created: an id, an editable title and description, and its list of steps.
 */
package com.garlero.rolly.tasks.ui.create.model

import androidx.compose.ui.text.input.TextFieldValue

data class CreateUserTaskModel(
    val id: String,
    val title: TextFieldValue,
    val description: TextFieldValue,
    val steps: List<CreateUserTaskStep>
)
