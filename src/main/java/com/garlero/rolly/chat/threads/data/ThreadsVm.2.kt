package com.garlero.rolly.chat.threads.data

import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.toUiSendingStatus
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatMessageData

/**
 * Any role other than USER renders as not from the user, and the date goes through ChatVm's
 * formatting.
 */
fun ThreadMessageEntity.toChatMessageData() =
    ChatMessageData(
        id,
        text,
        ChatVm.formatDate(createdDate),
        role == Role.USER,
        status.toUiSendingStatus(),
        hidden,
        threadId
    )
