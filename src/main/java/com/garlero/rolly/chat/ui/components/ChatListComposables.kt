/*
 * Holds a composable lambda that renders ChatList with a fixed sample list. The list mixes one
 * ChatHeaderItem and four ChatMessageData entries, all in chat 1, and covers both SEND and SENDING
 * statuses and both values of from.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.runtime.Composable
import com.garlero.rolly.chat.ui.data.ChatHeaderItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus

object ChatListComposables {

    /**
     * The list is reversed before it reaches ChatList, so ChatList receives ids 4, 3, 2 and 1,
     * followed by the Today header. Only id 4 has from set to false, and ids 3 and 4 are still
     * SENDING.
     */
    internal var `lambda-1`: @Composable () -> Unit = {
        ChatList(
            list = listOf(
                ChatHeaderItem("Today"),
                ChatMessageData(
                    id = "1",
                    content = "Hello 1",
                    time = "12:00",
                    from = true,
                    status = UiSendingStatus.SEND,
                    chatId = "1"
                ),
                ChatMessageData(
                    id = "2",
                    content = "Hello 2",
                    time = "12:00",
                    from = true,
                    status = UiSendingStatus.SEND,
                    chatId = "1"
                ),
                ChatMessageData(
                    id = "3",
                    content = "Hello 3",
                    time = "12:00",
                    from = true,
                    status = UiSendingStatus.SENDING,
                    chatId = "1"
                ),
                ChatMessageData(
                    id = "4",
                    content = "Hello 4",
                    time = "12:00",
                    from = false,
                    status = UiSendingStatus.SENDING,
                    chatId = "1"
                )
            ).reversed()
        )
    }
}
