/*
 * The kinds of step a user task can hold; AddStep takes one to create a step.
 */
package com.garlero.rolly.tasks.ui.create

enum class CreateTaskStepType {
    PROMPT, INPUT_TEXT, INPUT_SELECTOR
}
