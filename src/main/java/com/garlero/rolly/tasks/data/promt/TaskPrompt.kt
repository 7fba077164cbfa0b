package com.garlero.rolly.tasks.data.promt

/**
 * The prompt text a task sends to the chat.
 */
data class TaskPrompt(val text: String)
