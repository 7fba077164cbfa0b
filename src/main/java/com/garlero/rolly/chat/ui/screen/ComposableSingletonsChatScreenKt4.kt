/*
 * Stores a composable lambda that shows ChatScreenPrivate with fixed sample data: three messages
 * and four suggestion strings. The messages live in remembered MutableState, and the send callback
 * ignores both arguments, so nothing on this path changes the list.
 */
package com.garlero.rolly.chat.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus

/**
 * remember keeps one state object across recompositions, so the list is built once each time this
 * lambda enters composition. Only the "Hello 2" message has SENDING status, while the other two
 * are SEND.
 */
internal val lambda4: @Composable () -> Unit =
    {
        val messages = remember { mutableStateOf<List<ChatMessageData>>(
            listOf(
                ChatMessageData(
                    id = "2",
                    message = "Hello 2",
                    time = "12:00",
                    isMine = true,
                    status = UiSendingStatus.SENDING,
                    chatId = "1"
                ),
                ChatMessageData(
                    id = "1",
                    message = "Response 1",
                    time = "12:00",
                    isMine = false,
                    status = UiSendingStatus.SEND,
                    chatId = "1"
                ),
                ChatMessageData(
                    id = "1",
                    message = "Hello 1",
                    time = "12:00",
                    isMine = true,
                    status = UiSendingStatus.SEND,
                    chatId = "1"
                )
            )
        ) }

        ChatScreenPrivate(
            allMessages = messages,
            suggestedMessages = listOf(
                "Suggested 1",
                "Suggested 2",
                "Suggested 3",
                "Suggested 4"
            ),
            onSendMessage = { _, _ -> Unit },
        )
    }
