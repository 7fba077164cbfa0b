/*
 * Returns the suggestion strings for photo-recognition chats, here always an empty list.
 */
package com.garlero.rolly.chat.oldchat

import android.content.Context

fun photoRecognitionChatSuggestions(
    context: Context
): List<String> {
    return emptyList()
}
