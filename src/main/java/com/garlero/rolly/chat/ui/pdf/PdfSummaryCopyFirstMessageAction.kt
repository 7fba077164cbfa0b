/*
 * Passes the text of the first message in a fixed list to onCopy.
 */
package com.garlero.rolly.chat.ui.pdf

import com.garlero.rolly.chat.ui.data.ChatMessageData

internal class PdfSummaryCopyFirstMessageAction(
    private val onCopy: (String) -> Unit,
    private val messages: List<ChatMessageData>,
) : () -> Unit {
    override fun invoke() {
        // The list must not be empty, because first() throws NoSuchElementException on an empty
        // list.
        onCopy.invoke(messages.first().text)
    }
}
