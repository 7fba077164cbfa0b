/*
 * Kinds of completion-based chat, also stored as a chat's feature column.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

import kotlinx.serialization.Serializable

@Serializable
enum class CompletionBasedChatFeature {
    COMMON_TEXT_CHAT,
    PHOTO_RECOGNITION,
    SEARCH,
}
