/*
 * Turns assistant-API threads and messages from the OpenAI Kotlin client into local thread
 * entities, and reuses the chat Role enum for message authors. Timestamps go from seconds to
 * milliseconds.
 */
@file:OptIn(BetaOpenAI::class)

package com.garlero.rolly.chat.threads.data

import com.aallam.openai.api.BetaOpenAI
import com.aallam.openai.api.message.Message
import com.aallam.openai.api.message.MessageContent
import com.aallam.openai.api.thread.Thread
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import com.aallam.openai.api.core.Role as AssistantRole

fun Thread.toThreadEntity(assistantId: String, feature: ThreadBaseFeature): ThreadEntity {
    // The title starts empty, and createdAt is in Unix seconds, so 1,700,000,000 becomes
    // 1,700,000,000,000 ms.
    return ThreadEntity(
        threadId = this.id.id,
        title = "",
        createdDate = this.createdAt * 1000L,
        assistanceId = assistantId,
        feature = feature
    )
}

fun Message.toMessageEntity(): ThreadMessageEntity {
    // Non-text parts become empty strings joined by ", ", so a text part "hi" followed by an image
    // yields "hi, ".
    return ThreadMessageEntity(
        id = id.id,
        text = this.content.joinToString { (it as? MessageContent.Text)?.text?.value ?: "" },
        createdDate = createdAt * 1000L,
        role = role.toDbRole(),
        threadId = threadId.id
    )
}

fun AssistantRole.toDbRole(): Role {
    // Function, Tool and any other role collapse to SYSTEM.
    return when (this) {
        AssistantRole.User -> Role.USER
        AssistantRole.Assistant -> Role.ASSISTANT
        AssistantRole.System -> Role.SYSTEM
        AssistantRole.Function -> Role.SYSTEM
        AssistantRole.Tool -> Role.SYSTEM
        else -> Role.SYSTEM
    }
}
