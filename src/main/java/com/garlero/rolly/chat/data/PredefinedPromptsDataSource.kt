/*
 * A data holder that wraps one immutable list of PromptData entries.
 */
package com.garlero.rolly.chat.data

import com.garlero.rolly.chat.oldchat.data.PromptData

data class PredefinedPromptsDataSource(
    val items: List<PromptData>
)
