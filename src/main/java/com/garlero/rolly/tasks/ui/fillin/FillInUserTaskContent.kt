/*
 * Renders a fill-in user task as a scrollable form: an optional clickable header, the task title
 * and description, one input per input step, a continue button and an optional chat button. Typed
 * and chosen values are not held here. Each field reads its value from uiState.textFieldMap by
 * step id and reports edits as FillInTaskUIAction.SetTextFieldValue through onUIAction. Typed text
 * therefore only appears once the caller applies that action and passes back a new state. Text
 * fields and selectors share that one map, and the only local state is each selector's open flag.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garlero.resources.R
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.tasks.core.model.TextInputSize
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.ui.utils.stringResource
import com.ixnerex.localize.R as CommonR

/**
 * Draws the form for uiState.userTask, and the caller's onUIAction handler must store every
 * SetTextFieldValue it sends. onClick, onContinue and onOpenGpt are passed straight to their
 * elements, and every callback except onUIAction defaults to a no-op.
 */
@Composable
fun UserTaskContent(
    modifier: Modifier = Modifier,
    uiState: FillInUIState,
    isClickable: Boolean = false,
    onClick: () -> Unit = { },
    onUIAction: (FillInTaskUIAction) -> Unit,
    onContinue: () -> Unit = { },
    onOpenGpt: () -> Unit = { },
) {
    // Copied into a local val so that the single null check below lets the whole block use it as
    // non-null.
    val userTask = uiState.userTask
    // When there is no task, nothing is emitted at all, not even the continue button.
    if (userTask != null) {
        // verticalScroll comes before padding, so the padding scrolls with the content. There is
        // no bottom padding; the trailing spacer supplies that space instead.
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row appears only when isClickable is set. clip comes before background
            // and clickable, so both the fill and the click area follow the rounded corners.
            if (isClickable) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .clickable(onClick = onClick)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The header repeats the title with a fixed prefix. Because it is centred
                    // vertically in the box, a long title can run under the icon at the end.
                    Text(
                        modifier = Modifier.align(Alignment.CenterStart),
                        text = "User task: ${userTask.title}",
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrown_down),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 8.dp),
                        tint = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                }
            }
            // The title is always shown here as a headline, whether or not the header above also
            // shows it.
            Text(
                text = userTask.title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.headlineMedium
            )
            Text(
                text = userTask.description,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
            // Steps render in list order, and each input step becomes one field keyed by its id.
            for (step in userTask.steps) {
                when (step) {
                    is UserTaskStep.InputStep -> {
                        // A when over a sealed subject must cover every case. Adding a new
                        // UserTaskInput subtype would require a branch here.
                        when (val data = step.data) {
                            is UserTaskInput.TextInput -> {
                                // Only LARGE gets the multiline field with a hint. Any other size
                                // falls into the single-line field, which is given no hint.
                                when (data.size) {
                                    TextInputSize.LARGE -> {
                                        // If the map has no entry for this step, an empty
                                        // TextFieldValue is shown. That entry only exists after
                                        // the handler has stored the first SetTextFieldValue.
                                        MultilineTextField(
                                            Modifier.fillMaxWidth(),
                                            textFieldValue = uiState.textFieldMap[step.id] ?: TextFieldValue(),
                                            onTextFieldValueChange = {
                                                onUIAction(
                                                    FillInTaskUIAction.SetTextFieldValue(
                                                        step.id,
                                                        it
                                                    )
                                                )
                                            },
                                            title = data.title,
                                            hint = data.hint,
                                        )
                                    }

                                    else -> {
                                        // This follows the same read-from-map and
                                        // report-through-onUIAction path as the multiline field,
                                        // so both sizes store their values the same way.
                                        SingleLineTextField(
                                            Modifier.fillMaxWidth(),
                                            textFieldValue = uiState.textFieldMap[step.id] ?: TextFieldValue(),
                                            onTextFieldValueChange = {
                                                onUIAction(
                                                    FillInTaskUIAction.SetTextFieldValue(
                                                        step.id,
                                                        it
                                                    )
                                                )
                                            },
                                            title = data.title,
                                        )
                                    }
                                }
                            }

                            is UserTaskInput.SelectorInput -> {
                                // The title is drawn here because SelectorInput itself draws only
                                // the value row and its menu.
                                Text(text = data.title)
                                SelectorInput(uiState, step, data, onUIAction)
                            }
                        }
                    }
                    // Prompt steps are part of the prompt, not of the form.
                    is UserTaskStep.Prompt -> Unit
                }
            }
            // This gap separates the last input from the continue button.
            Spacer(modifier = Modifier.height(24.dp))
            // Continue is always shown and always enabled. Nothing here checks whether any field
            // has been filled.
            RollyButton(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(CommonR.string.common_continue),
                painter = painterResource(id = R.drawable.ic_arrow_right),
                onClick = onContinue
            )
            // The extra button and its 8 dp gap are added only when showGPTButton is true, so the
            // spacing is not left behind when it is hidden.
            if (uiState.showGPTButton) {
                Spacer(modifier = Modifier.height(8.dp))
                RollyButton(
                    modifier = Modifier.fillMaxWidth(),
                    title = "Open in chat gpt app",
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    onClick = onOpenGpt
                )
            }
            // This stands in for the bottom padding left out of the column, so the last button
            // does not sit on the edge when scrolled to the end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shows one selector step as a row holding the current choice, with a dropdown of data.items. A
 * pick is sent as SetTextFieldValue under the step id, so it lands in the same map as typed text.
 */
@Composable
private fun SelectorInput(
    state: FillInUIState,
    step: UserTaskStep.InputStep,
    data: UserTaskInput.SelectorInput,
    onUIAction: (FillInTaskUIAction) -> Unit
) {
    // The open flag is remembered per call site. It starts closed and resets to false if this
    // selector leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // The Box groups the row and the menu, so the DropdownMenu is anchored to this selector rather
    // than to the whole column.
    Box(contentAlignment = Alignment.TopStart) {
        // The whole row is the click target for opening the menu. clickable is applied before
        // flatFrame and padding, so the click area covers the framed, padded row.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded = true }.flatFrame()
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The chosen text is read from the map and stays blank until a pick is stored.
            // weight(1f) takes the spare width, which pushes the icon to the end of the row.
            Text(
                text = (state.textFieldMap[step.id] ?: TextFieldValue()).text,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "Dropdown",
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }

        // The menu closes either on an outside dismiss or after a pick. Both paths set expanded
        // back to false.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each item string is both the label and the stored value. Picking "B" sends
            // TextFieldValue("B") for step.id and then closes the menu, so two equal strings in
            // items store the same value.
            data.items.forEach {
                DropdownMenuItem(
                    text = {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    },
                    onClick = {
                        onUIAction(
                            FillInTaskUIAction.SetTextFieldValue(step.id, TextFieldValue(it))
                        )
                        expanded = false
                    },
                )
            }
        }
    }
}
