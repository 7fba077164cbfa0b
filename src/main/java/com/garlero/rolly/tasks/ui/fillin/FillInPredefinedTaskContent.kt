/*
 * Builds the scrollable form where a user fills in a predefined task before continuing. It shows
 * an optional task header that can reopen template selection and an optional top field, then the
 * message field. After that comes either a language picker for translation tasks or an optional
 * bottom field with a caption, and finally the action buttons. The caller owns every field state
 * as a MutableState, so typing here writes straight into the caller's state, which it reads when
 * onContinue fires. The language picker only reports taps through onChooseLanguage and shows
 * whatever recentLanguage currently holds, so the caller must update that state after a choice.
 */
package com.garlero.rolly.tasks.ui.fillin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.flatFrame
import com.garlero.rolly.designsystem.components.MultilineTextField
import com.garlero.rolly.designsystem.components.SingleLineTextField
import com.garlero.rolly.tasks.model.PredefinedTaskItem
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskType
import com.garlero.rolly.tasks.ui.lang.LanguageItem
import com.garlero.rolly.ui.utils.stringResource
import com.ixnerex.localize.R as LocalizeR

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the form for one task. Which optional rows appear depends on fields of task:
 * topFieldKeyResId, taskType, bottomFieldKeyResId and bottomFieldCaptionResId. The scope parameter
 * is used only to run the delayed select-all on the bottom field.
 */
@Composable
fun OldTaskFillUI(
    padding: PaddingValues,
    hideTask: Boolean,
    task: TaskItemData,
    selectable: Boolean,
    onSelectTemplate: () -> Unit,
    topTextFieldValue: MutableState<TextFieldValue>,
    messageTextFieldValue: MutableState<TextFieldValue>,
    onChooseLanguage: () -> Unit,
    recentLanguage: State<LanguageItem.Language>,
    bottomTextFieldValue: MutableState<TextFieldValue>,
    scope: CoroutineScope,
    onContinue: () -> Unit,
    showChatGptButton: Boolean,
    onOpenChatGpt: () -> Unit = {},
) {
    // The outer padding(padding) comes before verticalScroll, so the caller's insets stay fixed
    // while the inner 16 dp padding scrolls with the content. The inner padding has no bottom
    // value; the final spacer supplies it.
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
            ),
    ) {
        // With hideTask set, the whole header is skipped, including the selection arrow.
        if (hideTask.not()) {
            Box {
                // The click handler is passed only when selectable is true; otherwise null is
                // passed.
                PredefinedTaskItem(
                    task,
                    if (selectable) onSelectTemplate else null
                )
                // The arrow is drawn over the end of the item inside the Box, as a cue that
                // tapping reopens template selection.
                if (selectable) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrown_down),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 8.dp),
                        tint = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
            }

        }
        // The id is copied into a local so the null check below also covers its use in
        // stringResource.
        val topFieldKeyResId = task.topFieldKeyResId
        if (topFieldKeyResId != null) {
            Spacer(Modifier.height(24.dp))
            SingleLineTextField(
                textFieldValue = topTextFieldValue,
                modifier = Modifier
                    .fillMaxWidth(),
                title = stringResource(topFieldKeyResId),
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
        Spacer(Modifier.height(24.dp))
        MultilineTextField(
            textFieldValue = messageTextFieldValue,
            modifier = Modifier
                .fillMaxWidth(),
            title = stringResource(task.messageKeyResId),
            hint = stringResource(LocalizeR.string.prompt_field_text_placeholder),
        )
        // A TRANSLATE task always gets the language picker, and its bottom text field is not shown
        // even if bottomFieldKeyResId is set. The picker label comes from bottomFieldValueResId,
        // with "" as the fallback.
        if (task.taskType == TaskType.TRANSLATE) {
            Spacer(Modifier.height(24.dp))
            ChooseLanguage(
                modifier = Modifier.clickable { onChooseLanguage() },
                label = stringResource(task.bottomFieldValueResId) ?: "",
                language = recentLanguage.value,
            )
        } else if (task.bottomFieldKeyResId != null) {
            Spacer(Modifier.height(24.dp))
            SingleLineTextField(
                textFieldValue =bottomTextFieldValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged {
                        // Only gaining focus triggers the select-all; losing focus does nothing.
                        if (it.isFocused) {
                            // The length is captured when focus arrives, so for the text "abc" the
                            // selection set 100 ms later is TextRange(0, 3). copy keeps the text
                            // and changes only the selection.
                            val text = bottomTextFieldValue.value.text
                            // Select the whole text shortly after the field gains focus
                            scope.launch {
                                delay(100)
                                bottomTextFieldValue.value = bottomTextFieldValue.value.copy(
                                    selection = TextRange(0, text.length)
                                )
                            }
                        }
                    },
                title = stringResource(task.bottomFieldKeyResId),
                color = MaterialTheme.colorScheme.onBackground,
            )
            // A caption is only possible under the bottom text field, never under the language
            // picker.
            if (task.bottomFieldCaptionResId != null) {
                Spacer(Modifier.height(12.dp))
                Caption(
                    modifier = Modifier.fillMaxWidth(),
                    caption = stringResource(task.bottomFieldCaptionResId),
                )
            }
        }
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.height(12.dp))
        RollyButton(
            onClick = onContinue,
            title = stringResource(LocalizeR.string.common_continue),
            painter = painterResource(R.drawable.ic_arrow_right),
            modifier = Modifier.fillMaxWidth(),
        )
        // The second button appears only when showChatGptButton is true. If the caller omits
        // onOpenChatGpt, tapping it does nothing.
        if (showChatGptButton) {
            Spacer(Modifier.height(16.dp))
            RollyButton(
                onClick = onOpenChatGpt,
                title = "Open in chat gpt app",
                painter = painterResource(R.drawable.ic_arrow_right),
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // This spacer gives the bottom margin that the inner padding leaves out.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Shows a help icon followed by the caption text, centred vertically in one row, in 14 sp
 * medium-weight body style.
 */
@Composable
private fun Caption(
    modifier: Modifier = Modifier,
    caption: String
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_help),
            contentDescription = "help",
        )

        Spacer(Modifier.width(8.dp))
        Text(
            text = caption,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }

}

/**
 * Only displays the current language; it handles no input itself. The caller's clickable modifier
 * comes first in the chain, so the whole framed row, arrow included, responds to taps.
 */
@Composable
private fun ChooseLanguage(
    modifier: Modifier = Modifier,
    label: String? = "",
    language: LanguageItem.Language,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .flatFrame()
            .padding(top = 6.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label and language column all the remaining width, which keeps the
        // arrow icon at the end of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // A null or blank label hides the label text, but the 4 dp spacer below still stays.
            if (!label.isNullOrBlank()) {
                Text(
                    text = label,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Spacer(Modifier.height(4.dp))
            Row (
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The flag comes from the language's iconResId, so each language must carry a
                // valid drawable id.
                Image(
                    painter = painterResource(language.iconResId),
                    contentDescription = "flag"
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = language.name,
                    fontSize = 16.sp,
                )
            }
        }
        Icon(
            painter = painterResource(R.drawable.ic_arrown_down),
            contentDescription = "arrow down",
        )
    }
}

/**
 * Previews the picker with a fixed English entry. The default label "" is blank, so the preview
 * shows no label line.
 */
@PreviewPixel
@Composable
private fun ChooseLanguagePreview() {
    Surface {
        ChooseLanguage(language = LanguageItem.Language("English", "en", iconResId = LocalizeR.drawable.ic_flag_en))
    }
}
