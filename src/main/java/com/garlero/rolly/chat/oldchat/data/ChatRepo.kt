package com.garlero.rolly.chat.oldchat.data

import com.brinevia.openai.api.core.Role as ChatRole
import com.garlero.openai.network.OpenAIModelType
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * COMMON_TEXT_CHAT and SEARCH share the simple text model, and only PHOTO_RECOGNITION uses the
 * photo model.
 */
fun CompletionBasedChatFeature.toPrecision() = when (this) {
    CompletionBasedChatFeature.COMMON_TEXT_CHAT, CompletionBasedChatFeature.SEARCH -> OpenAIModelType.TEXT_SIMPLE
    CompletionBasedChatFeature.PHOTO_RECOGNITION -> OpenAIModelType.PHOTO
}

/**
 * Converts the stored role into the OpenAI client's role. The exhaustive when forces a mapping for
 * any new Role.
 */
fun Role.toChatRole(): ChatRole {
    return when (this) {
        Role.USER -> ChatRole.User
        Role.SYSTEM -> ChatRole.System
        Role.ASSISTANT -> ChatRole.Assistant
    }
}

/**
 * A value is emitted only if at least windowDuration ms have passed since the last emitted one.
 * Values inside the window are dropped, not delayed. With a window of 300, values at 1000, 1100
 * and 1350 emit 1000 and 1350. The start value of 0 lets the first value through, and a window of
 * 0 or less passes everything.
 */
fun <T> Flow<T>.throttleLatest(windowDuration: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    collect { value ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEmissionTime >= windowDuration) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}
