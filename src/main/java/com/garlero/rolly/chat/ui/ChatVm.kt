/*
 * Abstract base for chat screen view models: subclasses bind a chat by id, expose its messages as
 * a StateFlow, send messages and delete the current chat, while the companion forwards date
 * formatting to TimeUtils.
 */
package com.garlero.rolly.chat.ui

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.ui.utils.TimeUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * The given context is cast to Application, so an Activity or any other non-Application context
 * throws ClassCastException when the view model is built.
 */
abstract class ChatVm(
    context: Context
) : AndroidViewModel(context as Application) {

    abstract fun setCurrentChat(chatId:String)

    abstract fun deleteCurrentChat()

    abstract val allMessages: StateFlow<List<ChatItem>>

    /**
     * The base class never emits into this flow, so it stays an empty list unless a subclass
     * overrides it.
     */
    open val suggestedMessages: StateFlow<List<String>> = MutableStateFlow(emptyList())

    /**
     * These are static helpers, so callers can format dates without an instance, and each one just
     * forwards to TimeUtils.
     */
    companion object {
        fun formatDate(date: Date): String {
            return TimeUtils.formatDate(date)
        }

        fun formatDate(date: Long): String {
            return TimeUtils.formatDate(date)
        }

        fun getDateWithoutTime(time: Long): Date {
            return TimeUtils.getDateWithoutTime(time)
        }
    }

    /**
     * @param text message text
     * @param customText optional alternative text for the message
     * @param fileUri attached file
     * @param hidden whether the message is hidden from the user
     * @param assistanceId assistant id, or null
     */
    abstract fun sendMessage(
        text: String,
        customText: String? = null,
        fileUri: Uri? = null,
        hidden: Boolean = false,
        assistanceId: String? = null,
        threadBaseFeature: ThreadBaseFeature? = null,
        chatType: CompletionBasedChatFeature = CompletionBasedChatFeature.COMMON_TEXT_CHAT,
    )
}
