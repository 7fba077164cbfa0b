/*
 * Renders a chat transcript as a bottom-anchored lazy list, with an optional horizontal row of
 * tappable suggested replies at the very bottom. Each chat entry is drawn either as a message
 * bubble or a date header, depending on its type. Copy and suggestion taps are passed straight
 * back to the caller through the given callbacks. The two previews show one sample bot message
 * inside a themed surface.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus

@Composable
fun ChatList(
    list: List<ChatItem>,
    onCopyClick: (String) -> Unit = {},
    suggestedMessages: List<String> = listOf(),
    onSuggestionSelected: (String) -> Unit = {}
) {
    // The state is remembered across recompositions so the effect below can move this same list.
    val listState = rememberLazyListState()

    // Keyed on the count only, so this reruns when entries are added or removed but not when an
    // entry's content changes. Index 0 is the suggestion row, so scrolling there shows the bottom
    // of the chat.
    LaunchedEffect(list.size) {
        if (list.isNotEmpty()) listState.scrollToItem(0)
    }

    // With reverseLayout, index 0 sits at the bottom and later items stack upward, so list[0]
    // appears directly above the suggestions.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(vertical = 16.dp),
        reverseLayout = true,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Bottom)
    ) {
        // First item (bottom-most): suggested messages
        item(key = "suggested") {
            // The slot is always emitted so index 0 stays fixed, but it draws nothing when there
            // are no suggestions.
            if (suggestedMessages.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(suggestedMessages, key = { it }) { msg ->
                        Text(
                            msg,
                            modifier = Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .background(MaterialTheme.colorScheme.primaryContainer)
                                .clickable { onSuggestionSelected(msg) }
                                .padding(16.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }

        // Keys come from each item's hashCode, so an item whose content changes gets a new key and
        // is treated as a new row. Any ChatItem that is neither type below draws nothing.
        itemsIndexed(list, key = { _, item -> item.hashCode() }) { _, item ->

            when (item) {
                is ChatMessageData -> {
                    ChatMessage(
                        item,
                        onCopyClick = onCopyClick,
                    )
                }

                is ChatHeaderItem -> {
                    ChatDateHeader(item)
                }
            }
        }
    }
}

@Preview
@Composable
fun MockRollyItem() {
    // A non-user message in SENDING status, dated with the current time.
    ChatMessage(
        ChatMessageData(
            id = "1",
            text = "...",
            date = ChatVm.formatDate(System.currentTimeMillis()),
            isUser = false,
            status = UiSendingStatus.SENDING,
            hidden = false,
            chatId = "1",
        )
    )
}

@Preview(showBackground = true)
@Composable
fun prev() {
    // The Surface supplies the theme background and content colour behind the message.
    Surface {
        MockRollyItem()
    }
}
