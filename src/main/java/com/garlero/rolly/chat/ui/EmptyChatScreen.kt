package com.garlero.rolly.chat.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.garlero.rolly.chat.data.PredefinedPromptsDataSource
import com.garlero.rolly.chat.ui.components.EmptyChatHolder
import com.garlero.rolly.chat.ui.components.EmptyHolderShade
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.components.IconButton
import com.garlero.rolly.designsystem.components.MessageInput
import com.garlero.rolly.ui.utils.stringResource

private const val TAG = "ChatScreen"

@Composable
fun EmptyChatScreen(
    onSendMessage: (String) -> Unit = {},
    onPromptNewChat: (String) -> Unit = {},
) {
    val vm = hiltViewModel<EmptyChatScreenViewModel>()
    EmptyChatScreenContent(
        onSendMessage = onSendMessage,
        onPromptNewChat = onPromptNewChat,
        predefinedPromptsDataSource = vm.predefinedDataSource
    )
}

/**
 * Takes the prompts source as a parameter, so this content needs no view model.
 */
@Composable
fun EmptyChatScreenContent(
    onSendMessage: (String) -> Unit = {},
    onPromptNewChat: (String) -> Unit = {},
    predefinedPromptsDataSource: PredefinedPromptsDataSource,
) {
    Column {
        // weight(1f) gives this box all height the input row leaves, keeping the row at the
        // bottom.
        Box(
            modifier = Modifier.Companion.weight(1f),
            contentAlignment = Alignment.Companion.TopStart,
            content = {
                Surface(content = {
                    EmptyChatHolder(
                        Modifier
                            .padding(horizontal = 16.dp),
                        onPromptNewChat,
                        predefinedPromptsDataSource
                    )

                    EmptyHolderShade(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .align(Alignment.BottomCenter)
                    )
                })
            },
        )

        HorizontalDivider()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Companion.CenterVertically
        ) {
            // The text lives in this row's own composition, so it is lost if the row leaves
            // composition, and sending does not clear it.
            val textFieldValue = remember { mutableStateOf(TextFieldValue("")) }
            // derivedStateOf recomposes readers only when validity flips, not on every keystroke;
            // whitespace-only text counts as invalid.
            val inputValid by remember {
                derivedStateOf { textFieldValue.value.text.isNotBlank() }
            }

            MessageInput(
                Modifier.weight(1f),
                hint = stringResource(com.ixnerex.localize.R.string.hint_enter_message),
                textFieldValue = textFieldValue,
            )


            Spacer(Modifier.width(16.dp))
            // Only the color marks the button as active; there is no disabled state.
            val sendButtonColor =
                if (inputValid) MaterialTheme.colorScheme.onPrimaryContainer else LocalContentColor.current
            IconButton(
                iconRes = com.garlero.resources.R.drawable.ic_send,
                tint = sendButtonColor,
                onClick = {
                    if (inputValid)
                        onSendMessage(textFieldValue.value.text)
                }
            )
        }

    }
}

@PreviewPixel
@Composable
private fun EmptyChatScreenPreview() {
    Surface(content = { EmptyChatScreen() })
}
