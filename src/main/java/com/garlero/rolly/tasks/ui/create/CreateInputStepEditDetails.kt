/*
 * Renders an editor for one input step of a user task, showing one of two forms depending on
 * whether the step's data is a text input or a selector input. Each form copies the step's fields
 * into local Compose state on first composition and lets the user change only that state. On Save
 * it builds a new data object and hands step.copy(data = ...) to onDone, so nothing reaches the
 * caller before then. The selector form keeps an editable list of options plus an index into it
 * for the default choice, and shifts that index as options are removed. Analytics events are
 * logged when a form first appears and from its buttons and toggle.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.tasks.ui.create.model.CreateTextInputSize
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.ixnerex.localize.R

/**
 * The edited step reaches the caller only through onDone, and copy keeps inputStepId and any other
 * fields of step. Every remember call here has no key, so if a different step of the same input
 * kind is passed while this stays in composition, the form keeps showing the earlier values.
 */
@Composable
fun CreateInputStepEditDetails(
    step: CreateUserTaskStep.InputStep,
    onDone: (CreateUserTaskStep.InputStep) -> Unit
) {
    // The smart cast lets each branch read its own subtype's fields, and each branch holds its own
    // remembered state.
    when (val data = step.data) {
        is CreateUserTaskInput.TextInput -> {
            // Keyed on Unit, so the event is logged once when this form enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                analyticsTracker.trackEvent("task_editor_edit_selector_sh")
            }
            Column(
                modifier = Modifier
                    .imePadding()
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Fields are seeded from data once, and typing changes only these locals. This
                // form has no control for defaultValue, so Save passes it back unchanged.
                var title by remember { mutableStateOf(data.title) }
                var hint by remember { mutableStateOf(data.hint) }
                var defaultValue by remember { mutableStateOf(data.defaultValue) }
                var textSize by remember { mutableStateOf(data.size) }
                StepHeader(step)
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = title, modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Title")
                    },
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    ),
                    onValueChange = {
                        title = it
                    }
                )
                OutlinedTextField(
                    value = hint,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Hint")
                    },
                    // a large input shows a two-line hint field
                    minLines = if (textSize == CreateTextInputSize.LARGE) 2 else 1,
                    onValueChange = {
                        hint = it
                    }
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.one_line_input))
                    Spacer(Modifier.weight(1f))
                    // Checked means SMALL, and turning the switch off picks LARGE, which also
                    // makes the hint field above two lines tall. The logged one_line flag is the
                    // new checked value.
                    Switch(
                        checked = textSize == CreateTextInputSize.SMALL,
                        onCheckedChange = {
                            analyticsTracker.trackEvent(
                                "task_editor_edit_selector_one_line",
                                bundleOf("one_line" to it)
                            )
                            textSize = if (it) {
                                CreateTextInputSize.SMALL
                            } else {
                                CreateTextInputSize.LARGE
                            }
                        }
                    )
                }
                // Builds TextInput from positional arguments in the order title, hint,
                // defaultValue, size, so this order must match that constructor. This button has
                // no enabled guard, so empty title and hint are emitted as they are.
                Button(onClick = {
                    analyticsTracker.trackEvent("task_editor_edit_selector_save_cl")
                    onDone(
                        step.copy(
                            data = CreateUserTaskInput.TextInput(title, hint, defaultValue, textSize)
                        )
                    )
                }, modifier = Modifier.fillMaxWidth()) {
                    Text("Save")
                }
            }
        }

        is CreateUserTaskInput.SelectorInput -> {
            LaunchedEffect(Unit) {
                analyticsTracker.trackEvent("task_editor_edit_selector_sh")
            }
            // Options become TextFieldValue entries in a snapshot state list, so each row keeps
            // its cursor and selection while edited. Adding, removing or replacing an entry
            // recomposes the rows, the dropdown and selectedText.
            val list = remember { data.options.map { TextFieldValue(it) }.toMutableStateList() }
            // The default choice starts at the step's stored default when this editor opens, or at
            // the first option if that default is not among the options.
            var selectedItem by remember {
                // indexOf takes the first equal text, so with options [A, A] and default A the
                // first copy is chosen. With no options at all the index is 0 against an empty
                // list, which the Save guard below catches.
                mutableIntStateOf(data.options.indexOf(data.defaultValue.text).coerceAtLeast(0))
            }
            var title by remember { mutableStateOf(data.title) }

            // Save is enabled only when list[selectedItem] exists and the title isn't blank. For
            // example, deleting the last remaining option leaves size 0, so Save stays disabled
            // until an option is added again.
            val enabled = list.isNotEmpty() && selectedItem < list.size && !title.text.isBlank()
            Column(
                modifier = Modifier
                    .imePadding()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                StepHeader(step)
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = title,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("Title")
                    },
                    onValueChange = {
                        title = it
                    }
                )
                HorizontalDivider()
                // Rows are laid out by position, and each row's callbacks capture its index from
                // the current composition, so edits and deletes act on the entry at that position.
                list.forEachIndexed { index, item ->
                    Box {
                        // Each edit replaces the whole entry at index with the new TextFieldValue,
                        // carrying its selection along with the text.
                        OutlinedTextField(
                            value = item,
                            modifier = Modifier
                                .fillMaxWidth(1f),
                            label = {
                                Text("Option")
                            },
                            // leaves room for the delete button
                            suffix = {
                                Spacer(modifier = Modifier.width(48.dp))
                            },
                            onValueChange = {
                                list[index] = it
                            })
                        // Overlaid on the end of the field inside the Box. The 8dp top spacer
                        // pushes the button down within the field.
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterEnd),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.height(8.dp))
                            IconButton(
                                onClick = {
                                    analyticsTracker.trackEvent("task_editor_edit_selector_delete_cl")
                                    if (list.size > 0) {
                                        // Removing shifts later options down by one, so
                                        // selectedItem follows its option down, and is reset only
                                        // when the removed row was the selected one.
                                        list.removeAt(index)
                                        if (selectedItem == index) {
                                            selectedItem = 0
                                        } else if (selectedItem > index) {
                                            // For example, with options [A, B, C] and C selected
                                            // (index 2), deleting A at index 0 gives [B, C] and
                                            // selectedItem 1, which is still C. Deleting C itself
                                            // instead gives [A, B] with selectedItem 0, which is
                                            // A.
                                            selectedItem -= 1
                                        }
                                    }
                                },
                            ) {
                                Icon(Icons.Filled.Delete, "Delete")
                            }
                        }
                    }
                }

                // Appends an empty option without moving selectedItem. After every option was
                // deleted, adding one makes index 0 valid again and re-enables Save if the title
                // is not blank.
                Button(onClick = {
                    analyticsTracker.trackEvent("task_editor_edit_selector_add_cl")
                    list.add(TextFieldValue(""))
                }) {
                    Text("Add")
                }
                // Menu open flag, local to this form, starting closed.
                var expanded by remember { mutableStateOf(false) }
                // derivedStateOf reads both the list and selectedItem, so it recomputes when
                // either changes. getOrNull yields an empty string when the index is out of range,
                // as right after the last option is deleted, so the row shows blank rather than
                // throwing.
                val selectedText by remember {
                    derivedStateOf {
                        list.getOrNull(selectedItem)?.text ?: ""
                    }
                }
                Text(stringResource(R.string.default_value) + ":")
                Box {
                    // The whole row opens the menu, and the DropdownMenu in the same Box is
                    // anchored to it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { expanded = true }
                            .flatFrame()
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            selectedText,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                        )
                        Icon(
                            Icons.Filled.ArrowDropDown,
                            "Dropdown",
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                    // Tapping outside only closes the menu and leaves selectedItem unchanged.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.background)
                    ) {
                        // Shows the current option texts, including unsaved edits, because it
                        // reads the same state list as the rows above.
                        list.forEachIndexed { index, value ->
                            DropdownMenuItem(
                                text = {
                                    Text(value.text)
                                },
                                onClick = {
                                    selectedItem = index
                                    expanded = false
                                }
                            )
                        }
                    }
                }

                // Saves the chosen option's TextFieldValue as defaultValue and only the plain
                // texts as options. When the editor is reopened, the default is matched back to an
                // option by its text. Indexing list[selectedItem] relies on the enabled check,
                // which keeps the button off whenever that index is out of range.
                Button(
                    onClick = {
                        analyticsTracker.trackEvent("task_editor_edit_selector_save_cl")
                        onDone(
                            step.copy(
                                data = CreateUserTaskInput.SelectorInput(
                                    title,
                                    list[selectedItem],
                                    list.map { it.text })
                            )
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled
                ) {
                    Text("Save")
                }
            }
        }
    }
}


/**
 * Shows the text form with LARGE size, so the one-line switch is off and the hint field has two
 * lines. onDone does nothing.
 */
@Preview(showBackground = true)
@Composable
fun CreateInputStepEditDetailsTextPreview() {
    MaterialTheme {
        Surface {
            CreateInputStepEditDetails(
                step = CreateUserTaskStep.InputStep(
                    inputStepId = "1",
                    data = CreateUserTaskInput.TextInput(
                        title = TextFieldValue("Title"),
                        hint = TextFieldValue("Hint"),
                        defaultValue = TextFieldValue("Default value"),
                        size = CreateTextInputSize.LARGE
                    )
                ),
                onDone = { }
            )
        }
    }
}

/**
 * The default "Default value" is not among the options, so the editor starts with Option 1 (index
 * 0) as the default choice.
 */
@Preview(showBackground = true)
@Composable
fun CreateInputStepEditDetailsSelectorPreview() {
    MaterialTheme {
        Surface {
            CreateInputStepEditDetails(
                step = CreateUserTaskStep.InputStep(
                    inputStepId = "1",
                    data = CreateUserTaskInput.SelectorInput(
                        title = TextFieldValue("Title"),
                        defaultValue = TextFieldValue("Default value"),
                        options = listOf("Option 1", "Option 2", "Option 3")
                    )
                ),
                onDone = { }
            )
        }
    }
}
