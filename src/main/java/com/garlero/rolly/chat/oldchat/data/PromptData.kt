/*
 * Sealed base for prompt entries, extended by PromptHeaderData and PromptItemData.
 */
package com.garlero.rolly.chat.oldchat.data

sealed class PromptData
