/*
 * Holds composable lambdas in properties that render chat messages from fixed sample data. Item
 * lambdas, with a LazyItemScope receiver, each pass one ChatMessageData to ChatMessage, and column
 * lambdas place those item lambdas in a LazyColumn, one item each.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garlero.rolly.chat.markdown.bigTextTest
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.FormattedChatData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.garlero.rolly.chat.ui.data.WineModel

object ChatItemComposables {

    /**
     * Plain message whose content carries a Markdown-style header plus bold and italic markers,
     * with no formatted content attached.
     */
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        ChatMessage(
            chat = ChatMessageData(
                id = "1",
                content = "### Hello header\nHello Hello **Hello Bold** Hello _Hello italic_ Hello Hello Hello Hello  Hello Hello Hello Hello Hello",
                time = "12:00",
                from = true,
                status = UiSendingStatus.SEND,
                chatId = "1"
            ),
        )
    }

    /**
     * Same sender, status and chat id as lambda-1, but it also carries a WineFormattedChatData, so
     * ChatMessage receives both the raw text and the wine fields.
     */
    internal var `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        ChatMessage(
            chat = ChatMessageData(
                id = "2",
                content = "Hello Hello Hello HelloHello Hello Hello Hello Hello Hello Hello  Hello Hello Hello Hello Hello",
                time = "12:00",
                from = true,
                status = UiSendingStatus.SEND,
                chatId = "1",
                formattedContent = FormattedChatData.WineFormattedChatData(
                    WineModel(
                        title = "name name name name",
                        year = "year",
                        region = "region",
                        information = "info info info info info info info info info info info info info info info info info info info info info info info info info",
                        taste = "taste taste taste taste taste tastet astetas tetastetastetastetastetas tetastet as tetastetastetastetaste",
                        foodFacts = "facts"
                    )
                )
            ),
        )
    }

    internal var `lambda-3`: @Composable () -> Unit = {
        LazyColumn {
            // The item properties are read each time this column composes, not when the object
            // initializes, so reassigning lambda-1 or lambda-2 changes what appears here.
            item(content = `lambda-1`)
            item(content = `lambda-2`)
        }
    }

    /**
     * Reuses id 1 and chat id 1 from lambda-1, with its content taken from bigTextTest.
     */
    internal var `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        ChatMessage(
            chat = ChatMessageData(
                id = "1",
                content = bigTextTest,
                time = "12:00",
                from = true,
                status = UiSendingStatus.SEND,
                chatId = "1"
            ),
        )
    }

    internal var `lambda-5`: @Composable () -> Unit = {
        LazyColumn {
            // A single-item column, so the long text is the only entry.
            item(content = `lambda-4`)
        }
    }
}
