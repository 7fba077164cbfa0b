/*
 * Delivery state of a chat message, which defaults to SEND in storage.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

enum class SendingStatus {
    SENDING,
    SEND,
    ERROR,
    FILE_SENDING,
}
