/*
 * Defines the closed set of input kinds a creation step can hold; both kinds keep editable
 * TextFieldValue fields, and a text input defaults to the LARGE size.
 */
package com.garlero.rolly.tasks.ui.create.model

import androidx.compose.ui.text.input.TextFieldValue

sealed class CreateUserTaskInput {
    data class TextInput(
        val title: TextFieldValue,
        val hint: TextFieldValue,
        val defaultValue: TextFieldValue,
        val size: CreateTextInputSize = CreateTextInputSize.LARGE
    ) : CreateUserTaskInput()

    data class SelectorInput(
        val title: TextFieldValue,
        val defaultValue: TextFieldValue,
        val options: List<String>
    ) : CreateUserTaskInput()
}
