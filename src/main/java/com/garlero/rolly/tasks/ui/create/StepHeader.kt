/*
 * Renders a one-row header for a task-creation step: an icon beside a medium-weight label, both
 * tinted with the theme's onPrimaryContainer color. The icon and the label come from two parallel
 * when expressions over the same step. Each branches first on whether the step is a Prompt or an
 * InputStep, then on the kind of input that an InputStep carries.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garlero.rolly.tasks.R
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep

@Composable
fun StepHeader(
    step: CreateUserTaskStep
) {
    // These branches are exhaustive over the sealed types, so a new step or input subclass will
    // not compile until it is given an icon here.
    val stepIcon: Int = when (step) {
        is CreateUserTaskStep.Prompt -> R.drawable.ic_prompt
        is CreateUserTaskStep.InputStep -> when (step.data) {
            is CreateUserTaskInput.TextInput -> R.drawable.ic_edit_text
            is CreateUserTaskInput.SelectorInput -> R.drawable.ic_selector
        }
    }

    // These branches must mirror the icon branches above: an InputStep holding a SelectorInput,
    // for example, gets both the selector icon and the selector_input string.
    val stepLabel: String = when (step) {
        is CreateUserTaskStep.Prompt -> stringResource(com.ixnerex.localize.R.string.prompt)
        is CreateUserTaskStep.InputStep -> when (step.data) {
            is CreateUserTaskInput.TextInput -> stringResource(com.ixnerex.localize.R.string.text_input)
            is CreateUserTaskInput.SelectorInput -> stringResource(com.ixnerex.localize.R.string.selector_input)
        }
    }

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(
            painterResource(stepIcon),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
        Text(
            stepLabel,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontWeight = FontWeight.Medium
        )
    }
}
