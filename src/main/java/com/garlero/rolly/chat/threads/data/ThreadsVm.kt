/*
 * Backs a thread-based chat screen by keeping the selected thread id in a state flow and deriving
 * its message list and processing status from the repository. Both derived flows switch to the new
 * thread's streams through flatMapLatest whenever the id changes, and they start eagerly, so they
 * hold values before any collector subscribes. Sending goes through the repository with the
 * current id. When no thread was selected, the returned id becomes the current one, or an error
 * flag is raised.
 */
package com.garlero.rolly.chat.threads.data

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.ui.ChatVm
import com.garlero.rolly.chat.ui.data.ChatMessageData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.toUiSendingStatus
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity

class ThreadsVm @Inject constructor(
    @ApplicationContext context: Context,
    val chatRepo: ThreadsRepo
) : ChatVm(context as Application) {
    /**
     * Null means no thread is selected, and each derived flow below then falls back to an empty
     * list or NONE.
     */
    internal val currentChatId = MutableStateFlow<String?>(null)
    val createThreadError = MutableStateFlow(false)

    /**
     * When the repository returns null for a thread, a one-shot flow emitting NONE takes its
     * place.
     */
    val currentThreadProcessingStatus = currentChatId.flatMapLatest {
        (if (it == null) null else chatRepo.threadProcessingStatus(it))
            ?: flow { emit(ThreadMessageProcessingStatus.NONE) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ThreadMessageProcessingStatus.NONE)

    override val allMessages: StateFlow<List<ChatMessageData>> =
        currentChatId.flatMapLatest {
            if (it == null) flow { emit(listOf<ChatMessageData>()) }
            else chatRepo.allMessages(it).map { ls ->
                ls.sortedBy { it.createdDate }.map { it.toChatMessageData() }
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    override fun sendMessage(
        text: String,
        customText: String?,
        fileUri: Uri?,
        hidden: Boolean,
        assistanceId: String?,
        threadBaseFeature: ThreadBaseFeature?,
        chatType: CompletionBasedChatFeature,
    ) {
        viewModelScope.launch {
            // Without an assistance id or a thread feature, the coroutine ends silently and the
            // error flag keeps its old value.
            val aId = assistanceId ?: return@launch

            threadBaseFeature ?: return@launch
            // Cleared before each attempt so that an earlier failure is not shown for this send.
            createThreadError.value = false
            val result =
                chatRepo.sendMessage(
                    currentChatId.value,
                    text,
                    fileUri,
                    hidden,
                    aId,
                    threadBaseFeature
                )
            // Only a freshly created thread becomes the current chat
            val selectedChatId = currentChatId.value
            if (!selectedChatId.isNullOrEmpty()) return@launch
            // A null result means no thread id came back, which is reported through
            // createThreadError.
            if (result != null) setCurrentChat(result)
            else createThreadError.value = true
        }
    }

    override fun setCurrentChat(chatId: String) {
        // tryEmit on a MutableStateFlow always succeeds, so the id is set at once without
        // suspending.
        currentChatId.tryEmit(chatId)
    }

    override fun deleteCurrentChat() {
        val id = currentChatId.value
    }
}

/**
 * Maps to the UI model and marks a message as the user's only when its role is USER.
 */
fun ThreadMessageEntity.toChatMessageData() =
    ChatMessageData(
        id,
        text,
        ChatVm.formatDate(createdDate),
        role == Role.USER,
        status.toUiSendingStatus(),
        hidden,
        threadId
    )
