/*
 * Builds the Compose editor screen for a user-defined task, with a top bar, a scrolling list of
 * the task's steps, an add-step button with a menu, and a bottom sheet for editing input steps.
 * CreateUserDefinedTaskScreen takes its state from CreateUserTaskVM, and every change made in the
 * list, the menu or the sheet goes back to that VM as a CreateTaskUIAction. A second VM,
 * DiscoverTasksVM, is read only to decide whether the delete button appears.
 * CreateUserDefinedTaskContent builds the list from the VM state, and each step is drawn by
 * CreateUserDefinedTaskStepItem inside a StepWrapper card. The bottom sheet is composed only while
 * the state holds a step to edit.
 */
package com.garlero.rolly.tasks.ui.create

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskInput
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskModel
import com.garlero.rolly.tasks.ui.create.model.CreateUserTaskStep
import com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM
import com.ixnerex.localize.R
import kotlinx.coroutines.launch

/**
 * Screen entry point that connects the VM state and actions to the top bar, the content list and
 * the edit sheet; onBack is used by the back arrow and also runs after a delete or save that
 * finishes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateUserDefinedTaskScreen(
    onBack: () -> Unit = {},
) {
    // Hilt supplies both VMs, scoped to the current navigation entry. The editor VM owns the task
    // being edited, and the discover VM is used only for its list of the user's own tasks.
    val vm = hiltViewModel<CreateUserTaskVM>()
    val discoverVm = hiltViewModel<DiscoverTasksVM>()
    // With skipPartiallyExpanded the sheet has no half-open stop, so expand() and hide() move it
    // straight between fully open and closed.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    val context = LocalContext.current
    // Zero content insets mean the Scaffold adds no system-bar insets to the content padding.
    // paddings then carries only the top bar height.
    Scaffold(
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(R.string.create_task))
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = stringResource(R.string.back)
                        )
                    }
                },
                actions = {
                    val vmState = vm.uiState.value
                    if (vmState.taskItem.id in discoverVm.uiState.value.allMyTasks.map { it.id }) {
                        // The delete button appears only when the edited task's id is in
                        // allMyTasks. A task that is not in that list, such as one not yet saved,
                        // gets only the publish button. The id list is rebuilt on each
                        // recomposition of the actions slot.
                        IconButton(
                            enabled = vmState.isSaveProcessing.not(),
                            onClick = {
                                vm.deleteTask(
                                    context = context,
                                    taskItem = vmState.taskItem,
                                    afterDelete = onBack
                                )
                            }
                        ) {
                            // Delete and publish share the isSaveProcessing flag. While either
                            // runs, both buttons are disabled and show a spinner, so a second tap
                            // cannot start another request.
                            if (vmState.isSaveProcessing) {
                                CircularProgressIndicator(
                                    color = MaterialTheme.colorScheme.primary,
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.ic_delete),
                                    contentDescription = stringResource(R.string.delete)
                                )
                            }
                        }
                    }
                    IconButton(
                        enabled = vmState.isSaveProcessing.not(),
                        onClick = {
                            coroutineScope.launch {
                                // The save runs in the composition's coroutine scope, so it is
                                // cancelled if the screen leaves composition before it completes.
                                saveTask(taskVM = vm, onBack = onBack, context = context)
                            }
                        }
                    ) {
                        if (vmState.isSaveProcessing) {
                            CircularProgressIndicator(
                                color = MaterialTheme.colorScheme.primary,
                            )
                        } else {
                            Icon(
                                painter = painterResource(R.drawable.ic_publish),
                                contentDescription = stringResource(R.string.publish)
                            )
                        }
                    }
                },
            )
        }
    ) { paddings ->
        CreateUserDefinedTaskContent(
            modifier = Modifier.padding(paddings),
            state = vm.uiState.value,
            onUIAction = vm::onUIAction,
            onEditStep = { step ->
                vm.onUIAction(CreateTaskUIAction.EditStep(step))
                coroutineScope.launch { sheetState.expand() }
            }
        )
        // The sheet exists only while stepForEdit is set. onEditStep dispatches EditStep first and
        // then calls expand(), so the sheet is composed before it animates open. Dismissing the
        // sheet sends EditFinished.
        if (vm.uiState.value.stepForEdit != null) {
            ModalBottomSheet(
                onDismissRequest = { vm.onUIAction(CreateTaskUIAction.EditFinished) },
                sheetState = sheetState,
                tonalElevation = 0.dp,
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    ) {
                        // Closing from inside the editor starts the hide animation in a coroutine
                        // and dispatches EditFinished at once, without waiting for the animation
                        // to end.
                        CreateInputStepScreen(
                            vm = vm,
                            onBack = {
                                coroutineScope.launch { sheetState.hide() }
                                vm.onUIAction(CreateTaskUIAction.EditFinished)
                            }
                        )
                        // Leaves space below the step editor so its last controls are not against
                        // the bottom edge of the sheet.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            )
        }
    }
}

/**
 * Builds the step list with a header item, one card per step and a footer spacer. Over the list it
 * places a floating add-step button that opens a menu of step types. It holds no task data itself:
 * it reads state and sends every change through onUIAction.
 */
@Composable
private fun CreateUserDefinedTaskContent(
    modifier: Modifier = Modifier,
    state: CreateUserTaskUIState,
    onUIAction: (CreateTaskUIAction) -> Unit,
    onEditStep: (CreateUserTaskStep.InputStep) -> Unit = {},
) {
    // The outer Box gets a fresh Modifier, and the caller's modifier, which carries the Scaffold
    // padding, goes only to the LazyColumn. The bottom-end button is therefore placed against the
    // full Box, not the padded area.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The list state is remembered here so the add button can read the scroll position below.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = modifier.fillMaxSize().padding(horizontal = 16.dp),
            state = listState,
        ) {
            // The header has a fixed key so it keeps its identity when steps are added or moved.
            // UserDefinedTaskItemsContent returns content that is then invoked with this item
            // scope.
            item(key = "header") {
                UserDefinedTaskItemsContent(
                    uiState = state,
                    onUIAction = onUIAction
                )(this)
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Each key joins the task id and the step id, so task "1" with step "2" gives "12".
            // Stable keys let the list keep each card's state and animate it when a step moves up
            // or down, instead of rebinding by position.
            itemsIndexed(
                items = state.taskItem.steps,
                key = { _, step ->
                    "${state.taskItem.id}${step.id}"
                },
                itemContent = { index, step ->
                    CreateUserDefinedTaskStepItem(
                        index = index,
                        step = step,
                        onUIAction = onUIAction,
                        onEditStep = onEditStep
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
            )
            // The 96dp footer lets the last step scroll clear of the floating add button.
            item(key = "footer") {
                Spacer(modifier = Modifier.height(96.dp))
            }
        }
        // Menu visibility is local UI state and is not kept in the VM, so it resets when this
        // composable leaves composition.
        var dropDownMenuIsVisible by remember { mutableStateOf(false) }
        Box(
            modifier = Modifier.align(Alignment.BottomEnd)
        ) {
            // derivedStateOf makes recomposition happen only when this boolean changes, not on
            // every scroll offset. It is true only when the first item is at offset zero. For
            // example, index 0 with offset 5 gives false.
            val showTop by remember {
                derivedStateOf {
                    listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
                }
            }

            // The button shows its text label only while the list is at the very top. Once the
            // list scrolls, it collapses to the icon.
            ExtendedFloatingActionButton(
                text = { Text(stringResource(R.string.add_step)) },
                icon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = stringResource(R.string.add_step)
                    )
                },
                onClick = { dropDownMenuIsVisible = true },
                modifier = Modifier.padding(16.dp),
                expanded = showTop,
                shape = RoundedCornerShape(32.dp),
                containerColor = MaterialTheme.colorScheme.primary,
            )
            // The menu is anchored to the Box that holds the floating button, so it opens at the
            // bottom end.
            DropdownMenu(
                expanded = dropDownMenuIsVisible,
                onDismissRequest = { dropDownMenuIsVisible = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.background)
            ) {
                // Each menu item does the same three steps in order: send AddStep with its step
                // type, log the task_editor_add_step_cl event with a type parameter, then close
                // the menu.
                DropdownMenuItem(
                    text = { DropDownMenuTitle(stringResource(R.string.prompt_step), R.drawable.ic_prompt) },
                    onClick = {
                        onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.PROMPT))
                        analyticsTracker.trackEvent(
                            "task_editor_add_step_cl",
                            bundleOf(
                                "type" to "prompt"
                            )
                        )
                        dropDownMenuIsVisible = false
                    }
                )
                // Text input entry: sends INPUT_TEXT and logs type text_input.
                DropdownMenuItem(
                    text = { DropDownMenuTitle(stringResource(R.string.text_input), R.drawable.ic_edit) },
                    onClick = {
                        onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.INPUT_TEXT))
                        analyticsTracker.trackEvent(
                            "task_editor_add_step_cl",
                            bundleOf(
                                "type" to "text_input"
                            )
                        )
                        dropDownMenuIsVisible = false
                    }
                )
                // Selector entry: sends INPUT_SELECTOR and logs type selector_input.
                DropdownMenuItem(
                    text = { DropDownMenuTitle(stringResource(R.string.selector_input), R.drawable.ic_dropdown) },
                    onClick = {
                        onUIAction(CreateTaskUIAction.AddStep(CreateTaskStepType.INPUT_SELECTOR))
                        analyticsTracker.trackEvent(
                            "task_editor_add_step_cl",
                            bundleOf(
                                "type" to "selector_input"
                            )
                        )
                        dropDownMenuIsVisible = false
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Menu row with an icon and a title. icon is a drawable resource id, and the title is also used as
 * the icon's content description.
 */
@Composable
private fun DropDownMenuTitle(
    title: String,
    icon: Int,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = title,
        )
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Read-only summary of an input step: its title and, if set, its default value. The when
 * expressions cover both input kinds and have no else branch, so a new CreateUserTaskInput subtype
 * will not compile here until it gets a branch.
 */
@Composable
internal fun InputStepItem(
    step: CreateUserTaskStep.InputStep
) {
    val title = when (step.data) {
        is CreateUserTaskInput.TextInput -> step.data.title.text
        is CreateUserTaskInput.SelectorInput -> step.data.title.text
    }
    val defaultValue = when (step.data) {
        is CreateUserTaskInput.TextInput -> step.data.defaultValue.text
        is CreateUserTaskInput.SelectorInput -> step.data.defaultValue.text
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Resolved but not shown in the text below
        stringResource(R.string.selector_input)
        val titleText = stringResource(R.string.title)
        // If the default value is empty, the summary is a single line. Otherwise a second line is
        // added. For the preview's selector, with the resources reading Title and Default value,
        // the text is "Title: Selector Input" followed by a line "Default value: One".
        val defaultValueText = if (defaultValue.isNotEmpty()) {
            "\n${stringResource(R.string.default_value)}: $defaultValue"
        } else {
            ""
        }
        Text(
            text = "$titleText: $title$defaultValueText",
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

/**
 * One step of the task as a StepWrapper card: remove, move up/down, and for input steps an info
 * button that opens the step editor.
 */
@Composable
private fun CreateUserDefinedTaskStepItem(
    index: Int,
    step: CreateUserTaskStep,
    onUIAction: (CreateTaskUIAction) -> Unit,
    onEditStep: (CreateUserTaskStep.InputStep) -> Unit,
) {
    // The click helpers return plain lambdas bound to this step. onInfo is null for prompt steps,
    // so only input steps get the info button that opens the sheet. The header and body helpers
    // return composable lambdas that are invoked at once.
    StepWrapper(
        onRemove = DeleteStepClick(step, onUIAction),
        onInfo = if (step is CreateUserTaskStep.InputStep) EditInputStepClick(step, onEditStep) else null,
        onMoveUp = MoveStepUpClick(onUIAction, step),
        onMoveDown = MoveStepDownClick(onUIAction, step),
        header = { StepHeaderContent(step)() },
    ) {
        // Prompt steps are edited inline in the card through onUIAction. Input steps show only the
        // read-only summary and are edited in the bottom sheet.
        when (step) {
            is CreateUserTaskStep.Prompt -> PromptStepField(step, onUIAction)()
            is CreateUserTaskStep.InputStep -> InputStepItemContent(step)()
        }
    }
}

/**
 * Card layout. A weighted left column holds a header row, with the header, a flexible spacer, the
 * optional info button and the remove button, followed by the content. A narrow right column holds
 * the move up and move down buttons. The callbacks default to no-ops, and onInfo defaults to null.
 */
@Composable
private fun StepWrapper(
    modifier: Modifier = Modifier,
    onRemove: () -> Unit = {},
    onInfo: (() -> Unit)? = null,
    onMoveUp: () -> Unit = {},
    onMoveDown: () -> Unit = {},
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(start = 16.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the left column all the width left after the move-button column is
        // measured.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                header()
                // The weighted spacer pushes the info and remove buttons to the right end of the
                // header row.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The info button is composed only when a handler is given. Otherwise the
                    // remove button stands alone.
                    onInfo?.let {
                        IconButton(
                            onClick = onInfo
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_info),
                                contentDescription = stringResource(R.string.info),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                    }
                    IconButton(
                        onClick = onRemove
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = stringResource(R.string.remove),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            content()
        }
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            IconButton(
                onClick = onMoveUp
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_up),
                    contentDescription = stringResource(R.string.move_up)
                )
            }
            IconButton(
                onClick = onMoveDown
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_down),
                    contentDescription = stringResource(R.string.move_down)
                )
            }
        }
    }
}

/**
 * Renders only the content with a fixed state and no VM, so nothing reacts to taps. The sample has
 * a text input, a selector with a default value, and a prompt, which exercises both branches of
 * InputStepItem and the inline prompt field.
 */
@Preview
@Composable
fun CreateUserDefinedTaskScreenPreview() {
    MaterialTheme() {
        CreateUserDefinedTaskContent(
            modifier = Modifier,
            state = CreateUserTaskUIState(
                taskItem = CreateUserTaskModel(
                    id = "1",
                    title = TextFieldValue("Sample Task"),
                    description = TextFieldValue("This task does something cool"),
                    steps = listOf(
                        CreateUserTaskStep.InputStep(
                            inputStepId = "1",
                            data = CreateUserTaskInput.TextInput(
                                title = TextFieldValue("Text Input"),
                                defaultValue = TextFieldValue("Enter text here"),
                                hint = TextFieldValue("Placeholder")
                            ),
                        ),
                        CreateUserTaskStep.InputStep(
                            inputStepId = "2",
                            data = CreateUserTaskInput.SelectorInput(
                                title = TextFieldValue("Selector Input"),
                                defaultValue = TextFieldValue("One"),
                                options = listOf("One", "Two", "Three"),
                            )
                        ),
                        CreateUserTaskStep.Prompt(
                            promptStepId = "3",
                            title = TextFieldValue(""),
                            text = TextFieldValue("Please enter your response:"),
                        ),
                    )
                )
            ),
            onUIAction = {},
        )
    }
}
