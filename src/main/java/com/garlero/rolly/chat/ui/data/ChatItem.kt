/*
 * A row is either a header or a message; because ChatItem is sealed, a when over the rows can
 * cover both without an else.
 */
package com.garlero.rolly.chat.ui.data

import android.net.Uri

/**
 * One row of the chat list: a message or a date header.
 */
sealed interface ChatItem

data class ChatHeaderItem(val title: String) : ChatItem

/**
 * date is display text, while createdDate is the timestamp, 0 when not given.
 */
data class ChatMessageData(
    val id: String,
    val text: String,
    val date: String,
    val isUser: Boolean,
    val status: UiSendingStatus,
    val hidden: Boolean,
    val chatId: String,
    val imagePath: Uri? = null,
    val parsedText: FormattedChatData? = null,
    val createdDate: Long = 0L
) : ChatItem {
    companion object {
        /** A sent reply, for previews. */
        val Preview1 = ChatMessageData("1", "Hello! How can I help you?", "12:00", false, UiSendingStatus.SEND, false, "1")
    }
}

enum class UiSendingStatus {
    SENDING, SEND, ERROR, FILE_SENDING
}

/**
 * A reply that carries structured data besides its text.
 */
sealed class FormattedChatData {
    /**
     * The only structured kind, which wraps a WineModel.
     */
    data class WineFormattedChatData(val data: WineModel) : FormattedChatData()
}
