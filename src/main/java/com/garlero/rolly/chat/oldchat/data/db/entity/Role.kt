/*
 * Author of a chat or thread message as stored locally.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

enum class Role {
    USER,
    SYSTEM,
    ASSISTANT
}
