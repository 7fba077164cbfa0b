/*
 * UI actions handled by FillinTaskVM.onUIAction: setting one text field's value by its id.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.ui.text.input.TextFieldValue

sealed class FillInTaskUIAction {
    data class SetTextFieldValue(val id: String, val value: TextFieldValue) : FillInTaskUIAction()

}
