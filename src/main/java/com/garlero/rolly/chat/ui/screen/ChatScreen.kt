/*
 * Builds the chat screen in two modes: a full conversation view with a message list, suggestions,
 * copy, delete and a text input, or a single-answer view that shows only the first chat message.
 * ChatScreen reads message and suggestion state from a Hilt-provided view model, derives a title
 * and a first message from it, and hands these with wrapped callbacks to one of the two private
 * layouts. Sends, copies and deletes each log an analytics event before reaching the view model or
 * the host callbacks. The previews feed the private layouts fixed data.
 */
package com.garlero.rolly.chat.ui.screen

import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.oldchat.OldChatVm
import com.garlero.rolly.chat.ui.components.ChatList
import com.garlero.rolly.chat.ui.components.ChatMessage
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.designsystem.components.IconButton
import com.garlero.rolly.designsystem.components.MessageInput
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.ui.utils.ZeroWindowInsets
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

/**
 * Preview with an empty message list and three fixed suggestions; sending does nothing here.
 */
@Preview
@Composable
private fun ChatScreenPreview() {
    Surface {
        ChatScreenPrivate(
            allMessages = remember { mutableStateOf(emptyList<ChatItem>()) },
            suggestedMessages = listOf("A1", "A2", "A3"),
            onSendMessage = { _, _ -> },
        )
    }
}

@Preview
@Composable
private fun ChatScreenSimpleResponsePrivatePreview() {
    Surface {
        ChatScreenSimpleResponsePrivate()
    }
}

private const val TAG = "ChatScreen"

@Composable
fun ChatScreen(
    modifier: Modifier = Modifier,
    simpleResponse: Boolean = false,
    onShowSnackbar: suspend (message: String, actionLabel: String?) -> Unit,
    onClose:() -> Unit = {},
    onSend: (() -> Unit) -> Unit = {},
    onBottomContent: @Composable ColumnScope.(text: String, isWaiting: Boolean) -> Unit = { _,_ -> }
) {
    // The view model is requested from Hilt as OldChatVm but used only through the ChatVm type, so
    // the screen relies only on members that ChatVm declares.
    val vm: ChatVm = hiltViewModel<OldChatVm>()
    val allMessagesState = vm.allMessages.collectAsState()
    // The title is the date of the first ChatMessageData in the list, or "Chat title" if there is
    // none or its date is null; for example, a list whose first message item has date "Mon" gives
    // "Mon", and an empty list gives the fallback.
    val chatTitleState = remember {
        derivedStateOf {
            val o = allMessagesState.value.firstOrNull {
                it is ChatMessageData
            }
            if (o != null && o is ChatMessageData) {
                o.date ?: "Chat title"
            } else "Chat title"
        }
    }
    // This is the first ChatMessageData item, or null; only the single-answer layout uses it.
    val chatItemState = remember {
        derivedStateOf {
            allMessagesState.value.firstOrNull {
                it is ChatMessageData
            }
        }
    }
    // Suggestions are collected in both modes, but only the full layout reads them.
    val suggestedMessagesState = vm.suggestedMessages.collectAsState()
    // The single-answer branch skips the screen-shown event and all the send, copy and delete
    // wiring below.
    if (simpleResponse) {
        ChatScreenSimpleResponsePrivate(modifier, chatItemState.value, onClose, onBottomContent)
    } else {
        // Keyed on Unit, so the event fires once each time this branch enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            analyticsTracker.trackEvent("chat_screen_sh")
        }
        val coroutineScope =  rememberCoroutineScope()
        val clipboardManager = LocalClipboardManager.current
        val copiedTitle = stringResource(com.ixnerex.localize.R.string.notification_copied_title)
        val copiedSubtitle = stringResource(com.ixnerex.localize.R.string.notification_copied_subtitle)
        val suggestedMessages = suggestedMessagesState.value
        val title = chatTitleState.value
        ChatScreenPrivate(
            modifier,
            allMessagesState,
            suggestedMessages,
            title,
            onSendMessage = { message, uri ->
                analyticsTracker.trackEvent("chat_screen_send_cl")
                onSend {
                    vm.sendMessage(message, fileUri = uri)
                }
            },
            onCopyClick = {
                analyticsTracker.trackEvent("chat_screen_copy_message_cl")
                coroutineScope.launch {
                    clipboardManager.setText(AnnotatedString(it))
                    onShowSnackbar(copiedTitle, copiedSubtitle)
                }
            },
            onClose = onClose,
            onDelete = {
                analyticsTracker.trackEvent("chat_screen_delete_cl")
                vm.deleteCurrentChat()
                onClose()
            }
        )
    }
}

@Composable
internal fun ChatScreenPrivate(
    modifier: Modifier = Modifier,
    allMessages: State<List<ChatItem>>,
    suggestedMessages: List<String> = emptyList(),
    title: String = "Chat title",
    onSendMessage: (message: String, uri: Uri?) -> Unit,
    onCopyClick: (text: String) -> Unit = {},
    onClose:() -> Unit = {},
    onDelete:() -> Unit = {}
) {
    Scaffold(
        contentWindowInsets = ZeroWindowInsets,
        topBar = {
            SimpleTopAppBar(
                text = title,
                onNavigationIcon = onClose,
                actions = {
                    androidx.compose.material3.IconButton(
                        onClick = onDelete
                    ) {
                        lambda3()
                    }
                }
            )
        },
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                Surface {
                    val list = allMessages.value
                    ChatList(
                        list = list,
                        onCopyClick = onCopyClick,
                        suggestedMessages = suggestedMessages,
                        onSuggestionSelected = remember(onSendMessage) { { onSendMessage(it, null) } }
                    )
                }
            }
            HorizontalDivider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The input text lives in this remembered state, so it survives recompositions of
                // the row but not this layout leaving composition.
                val messageText = remember { mutableStateOf(TextFieldValue("")) }
                val haveText = remember { derivedStateOf { messageText.value.text.isNotBlank() } }
                MessageInput(
                    modifier = Modifier.weight(1f),
                    hint = stringResource(com.ixnerex.localize.R.string.hint_enter_message),
                    textFieldValue = messageText
                )
                Spacer(Modifier.width(16.dp))
                // The send icon uses the highlight colour only while the field holds non-blank
                // text.
                val color = if (haveText.value) MaterialTheme.colorScheme.onPrimaryContainer else LocalContentColor.current
                // The lambda reads the text through state, so it sees the current value even
                // though it is remembered. Blank input such as "   " does nothing; otherwise the
                // text is sent untrimmed with a null file, and the field is then cleared.
                val onClick = remember(onSendMessage) {
                    {
                        if (haveText.value) {
                            Log.d(TAG, "ChatScreen: ")
                            onSendMessage(messageText.value.text, null)
                            messageText.value = TextFieldValue("")
                        }
                    }
                }
                IconButton(
                    iconRes = com.garlero.resources.R.drawable.ic_send,
                    tint = color,
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
private fun ChatScreenSimpleResponsePrivate(
    modifier: Modifier = Modifier,
    item: ChatItem? = null,
    onClose:() -> Unit = {},
    bottomContent: @Composable ColumnScope.(text: String, buttonsHidden: Boolean) -> Unit = { _,_ -> }
) {
    Scaffold(
        contentWindowInsets = ZeroWindowInsets,
        topBar = {
            SimpleTopAppBar(
                text = stringResource(com.ixnerex.localize.R.string.ai_chat_title),
                titleColor = MaterialTheme.colorScheme.onBackground,
                onNavigationIcon = onClose
            )
        },
        modifier = modifier
    ) {
        Column(
            Modifier.padding(it).padding(16.dp)
        ) {
            // Anything that is not a ChatMessageData, including null, leaves the column empty, so
            // neither the answer nor bottomContent is shown.
            val messageData = item as? ChatMessageData
            messageData?.let {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The message is shown as a copy with its text replaced by "Answer", while
                    // bottomContent below still gets the original text.
                    ChatMessage(msg = it.copy(text = "Answer"), false)
                }
                // buttonsHidden is true only for a user message whose status is SENDING; every
                // other message passes false.
                bottomContent(this, it.text, it.isUser && it.status == UiSendingStatus.SENDING)
            }
        }
    }
}
