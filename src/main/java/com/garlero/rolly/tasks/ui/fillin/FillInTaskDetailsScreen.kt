/*
 * Shows the screen where a task is filled in before its prompt is passed on, either as a
 * predefined task with three text fields or as a user-defined task made of steps.
 * FillInTaskDetailsScreen connects a FillinTaskVM to the stateless FillInTaskDetailsContent. It
 * seeds the view model from predefined task data, keeps the bottom field matched to the language
 * or resource text, and wraps the continue, external-open and delete actions as plain lambdas.
 * FillInTaskDetailsContent picks the body by whether uiState.userTask is null, and two previews
 * render each branch.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import com.garlero.resources.R
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.tasks.core.model.UserTask
import com.garlero.rolly.tasks.core.model.UserTaskInput
import com.garlero.rolly.tasks.core.model.UserTaskStep
import com.garlero.rolly.tasks.model.TaskType
import com.garlero.rolly.tasks.ui.lang.LanguageItem
import com.garlero.rolly.tasks.ui.lang.LanguageSource
import com.garlero.rolly.ui.utils.stringResource
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import kotlinx.coroutines.launch

/**
 * A user task with one text input step, which UserTaskPreview uses to render the user-task branch.
 */
internal val sampleUserTask = UserTask(
    "1",
    "Title task",
    "Description task",
    listOf(
        UserTaskStep.InputStep(
            "1", UserTaskInput.TextInput(
                "title", "hint", "default"
            )
        )
    )
)

@Composable
fun FillInTaskDetailsScreen(
    onClose: () -> Unit,
    createTaskVM: FillinTaskVM,
    onContinue: (promt: String) -> Unit = {},
    onToggleFavourite: (taskId: String) -> Unit = {},
    onChooseLanguage: () -> Unit = {},
    onSelectTemplate: () -> Unit = {},
    isFavorite: Boolean = false,
    recentLanguage: State<LanguageItem.Language>,
    canChangeTask: Boolean = false,
    simplified: Boolean = false,
    onEditTaskClick: (taskId: String) -> Unit = {},
) {
    // uiState is read through .value below, so changes to it recompose this screen and the content
    // it passes state to.
    val uiState = createTaskVM.uiState
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Only predefined tasks take this path; when predefinedTaskData is null the view model is not
    // seeded here and the bottom field is left alone.
    uiState.value.predefinedTaskData?.let {
        // Read during composition so the text can key the effect below; the elvis there treats a
        // null result as empty text.
        val bottomFieldDefValue = stringResource(it.bottomFieldValueResId)
        // Keyed on Unit, so it runs once per entry into composition, and the isInited check keeps
        // a view model that is already set up from being seeded again.
        LaunchedEffect(Unit) {
            if (!createTaskVM.isInited()) createTaskVM.setPredefinedTaskData(it)
        }
        // Reruns only when the task data, the resource text or (for TRANSLATE) the language
        // changes, so other recompositions leave the bottom field as it is. For TRANSLATE it
        // follows recentLanguage; otherwise it gets the resource text, or empty text when that is null.
        LaunchedEffect(
            it,
            if (it.taskType == TaskType.TRANSLATE) recentLanguage.value else null,
            bottomFieldDefValue
        ) {
            createTaskVM.bottomTextFieldValue.value =
                if (it.taskType == TaskType.TRANSLATE) TextFieldValue(recentLanguage.value.name)
                else TextFieldValue(bottomFieldDefValue ?: "")
        }
    }

    val topTextFieldValue = createTaskVM.topTextFieldValue
    val messageTextFieldValue = createTaskVM.messageTextFieldValue
    val bottomTextFieldValue = createTaskVM.bottomTextFieldValue
    // getTaskPromt is called at click time, not at composition, so the prompt reflects the field
    // text at the moment of the tap.
    val onContinueClick = {
        onContinue(createTaskVM.getTaskPromt().text)
    }
    // Launches the intent built by getExternalPromptIntent through the composition's context.
    val onContinueExternal = {
        ctx.startActivity(createTaskVM.getExternalPromptIntent())
    }
    // onClose runs only after deleteTask returns, so the screen closes once deletion has finished;
    // if deleteTask throws, onClose is not reached.
    val onDeleteClick: () -> Unit = {
        scope.launch {
            createTaskVM.deleteTask()
            onClose()
        }
    }
    // The text fields go down as MutableState holders rather than values, so edits in the content
    // write straight into the view model's state.
    FillInTaskDetailsContent(
        onClose = onClose,
        onToggleFavourite = onToggleFavourite,
        isFavorite = isFavorite,
        topTextFieldValue = topTextFieldValue,
        messageTextFieldValue = messageTextFieldValue,
        bottomTextFieldValue = bottomTextFieldValue,
        onChooseLanguage = onChooseLanguage,
        onSelectTemplate = onSelectTemplate,
        recentLanguage = recentLanguage,
        onContinue = onContinueClick,
        onContinueExternal = onContinueExternal,
        canChangeTask = canChangeTask,
        simplified = simplified,
        uiState = uiState.value,
        onUIAction = createTaskVM::onUIAction,
        onEditTaskClick = onEditTaskClick,
        onDeleteClick = onDeleteClick
    )
}

/**
 * Stateless body of the screen. The text-field parameters default to locally remembered states, so
 * previews can render it without a view model.
 */
@Composable
internal fun FillInTaskDetailsContent(
    onClose: () -> Unit = {},
    onToggleFavourite: (taskId: String) -> Unit = {},
    isFavorite: Boolean = false,
    topTextFieldValue: MutableState<TextFieldValue> = remember {
        mutableStateOf(
            TextFieldValue()
        )
    },
    messageTextFieldValue: MutableState<TextFieldValue> = remember {
        mutableStateOf(
            TextFieldValue()
        )
    },
    bottomTextFieldValue: MutableState<TextFieldValue> = remember {
        mutableStateOf(
            TextFieldValue()
        )
    },
    onChooseLanguage: () -> Unit = {},
    onSelectTemplate: () -> Unit = {},
    recentLanguage: State<LanguageItem.Language>,
    onContinue: () -> Unit = {},
    onContinueExternal: () -> Unit = {},
    canChangeTask: Boolean = false,
    simplified: Boolean = false,
    uiState: FillInUIState,
    onUIAction: (FillInTaskUIAction) -> Unit,
    onEditTaskClick: (taskId: String) -> Unit = {},
    onDeleteClick: () -> Unit = {}
) {
    // This scope is handed to OldTaskFillUI for the predefined-task branch.
    val scope = rememberCoroutineScope()
    // When simplified is true, the topBar lambda returns early and no top bar is drawn.
    Scaffold(
        topBar = {
            if (simplified) return@Scaffold
            SimpleTopAppBar(
                text = stringResource(id = com.ixnerex.localize.R.string.prompt_create_task),
                onNavigationIcon = onClose,
                actions = {
                    if (uiState.userTask != null) IconButton(onClick = { onEditTaskClick(uiState.taskId()) }) {
                        // Edit and delete appear only for user tasks, and the favourite toggle
                        // appears for every task. Each action passes the id from uiState.taskId().
                        Icon(
                            Icons.Outlined.Edit, "edit Btn",
                        )
                    }
                    IconButton(onClick = { onToggleFavourite(uiState.taskId()) }) {
                        // The icon follows the isFavorite parameter, so toggling shows up only
                        // once the caller passes the new value back in.
                        Icon(
                            painterResource(id = if (isFavorite) R.drawable.ic_fav_filled else R.drawable.ic_fav),
                            contentDescription = "close Btn"
                        )
                    }
                    if (uiState.userTask != null) IconButton(onClick = onDeleteClick) {
                        Icon(
                            Icons.Outlined.Delete, "delete Btn",
                        )
                    }
                }
            )
        },
        contentWindowInsets = ZeroWindowInsets,
    ) { innerPadding ->
        if (uiState.userTask == null) { //For createTask as old was
            // If predefinedTaskData is also null, the body draws nothing.
            uiState.predefinedTaskData?.let {
                OldTaskFillUI(
                    innerPadding,
                    simplified,
                    it,
                    canChangeTask,
                    onSelectTemplate,
                    topTextFieldValue,
                    messageTextFieldValue,
                    onChooseLanguage,
                    recentLanguage,
                    bottomTextFieldValue,
                    scope,
                    onContinue,
                    uiState.showGPTButton,
                    onContinueExternal
                )
            }
        } else {
            // The scaffold's padding reaches this branch through the modifier. canChangeTask
            // becomes isClickable with onSelectTemplate as its click, and onContinueExternal is
            // wired to onOpenGpt.
            UserTaskContent(
                modifier = Modifier.padding(innerPadding),
                uiState = uiState,
                isClickable = canChangeTask,
                onClick = onSelectTemplate,
                onUIAction = onUIAction,
                onContinue = onContinue,
                onOpenGpt = onContinueExternal
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun CreateTaskDetailsScreenPreview() {
    Surface {
        // Uses a default FillInUIState with no user task, so it renders the predefined-task
        // branch, or nothing if that state has no predefined data.
        FillInTaskDetailsContent(
            onChooseLanguage = {},
            onSelectTemplate = {},
            recentLanguage = derivedStateOf { LanguageSource.defLanguage },
            uiState = FillInUIState(),
            onUIAction = {}
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun UserTaskPreview() {
    Surface {
        // Setting userTask selects the user-task body and also shows the edit and delete actions
        // in the top bar.
        FillInTaskDetailsContent(
            onChooseLanguage = {},
            onSelectTemplate = {},
            recentLanguage = remember { mutableStateOf(LanguageSource.defLanguage) },
            uiState = FillInUIState(
                userTask = sampleUserTask
            ),
            onUIAction = {}
        )
    }
}
