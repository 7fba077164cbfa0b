/*
 * Prompt entry holding only a string resource for its title.
 */
package com.garlero.rolly.chat.oldchat.data

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class PromptItemData(
    @StringRes val title: Int
) : PromptData()
