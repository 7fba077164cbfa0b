/*
 * Composable lambda rendering ChatScreenSimpleResponsePrivate with one fixed message that is not
 * mine and already sent.
 */
package com.garlero.rolly.chat.ui.screen

import androidx.compose.runtime.Composable
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus

/**
 * A plain value, not a MutableState, is passed, so nothing here can replace the response.
 */
internal val lambda5: @Composable () -> Unit =
    {
        ChatScreenSimpleResponsePrivate(
            response = ChatMessageData(
                id = "1",
                message = "Hello 1",
                time = "12:00",
                isMine = false,
                status = UiSendingStatus.SEND,
                chatId = "1"
            ),
        )
    }
