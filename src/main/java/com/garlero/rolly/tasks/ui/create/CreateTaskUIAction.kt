/*
 * Each action is a plain value given to CreateUserTaskVM's onUIAction. Steps are named by their
 * string id, except in UpdateStep and EditStep, which carry the whole step.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.ui.text.input.TextFieldValue
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

/**
 * What the task editor asks CreateUserTaskVM to do.
 */
sealed class CreateTaskUIAction {
    data class SetTaskTitle(val value: TextFieldValue) : CreateTaskUIAction()
    data class SetTaskDescription(val value: TextFieldValue) : CreateTaskUIAction()
    /**
     * It carries the full TextFieldValue, so the selection and composition travel with the text.
     */
    data class SetTaskPromptStepText(val id: String, val value: TextFieldValue) : CreateTaskUIAction()
    data class AddStep(val type: CreateTaskStepType) : CreateTaskUIAction()
    data class DeleteStep(val id: String) : CreateTaskUIAction()
    data class UpdateStep(val step: CreateUserTaskStep) : CreateTaskUIAction()
    data class EditStep(val step: CreateUserTaskStep) : CreateTaskUIAction()
    /**
     * Carries no data, so one shared instance serves every send.
     */
    data object EditFinished : CreateTaskUIAction()
    data class MoveStepUp(val id: String) : CreateTaskUIAction()
    data class MoveStepDown(val id: String) : CreateTaskUIAction()
}
