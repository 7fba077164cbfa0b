package com.garlero.rolly.chat.threads.data.db.entity

/**
 * The file sent with a message, as saved under the threads folder.
 */
data class LocalStoredFile(
    val name: String,
    val mimeType: String,
)
