/*
 * Prompt header entry holding a drawable resource for its icon and a string resource for its
 * title.
 */
package com.garlero.rolly.chat.oldchat.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable

@Immutable
data class PromptHeaderData(
    @DrawableRes val icon: Int,
    @StringRes val title: Int
) : PromptData()
