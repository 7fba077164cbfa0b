package com.garlero.rolly.chat.oldchat

import android.net.Uri
import com.garlero.rolly.chat.markdown.FormattedParser
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import java.io.File

/**
 * The mapping is one-to-one, and the exhaustive when makes any new SendingStatus fail to compile
 * until it is mapped here.
 */
internal fun SendingStatus.toUiSendingStatus(): UiSendingStatus {
    return when (this) {
        SendingStatus.SENDING -> UiSendingStatus.SENDING
        SendingStatus.SEND -> UiSendingStatus.SEND
        SendingStatus.ERROR -> UiSendingStatus.ERROR
        SendingStatus.FILE_SENDING -> UiSendingStatus.FILE_SENDING
    }
}

/**
 * Numeric ids become strings, and a stored imagePath is treated as a local file path and turned
 * into a file Uri. SYSTEM and ASSISTANT messages both map to isUser = false. The text is parsed
 * again on every conversion.
 */
internal fun ChatMessageEntity.toChatMessageData(): ChatMessageData {
    return ChatMessageData(
        id = this.id.toString(),
        text = this.text,
        date = ChatVm.formatDate(this.createdDate),
        isUser = this.role == Role.USER,
        status = this.status.toUiSendingStatus(),
        hidden = this.hidden,
        chatId = this.chatId.toString(),
        imagePath = this.imagePath?.let { Uri.fromFile(File(it)) },
        parsedText = FormattedParser.parse(this.text),
        createdDate = this.createdDate
    )
}
