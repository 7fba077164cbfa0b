/*
 * Stores chat messages in Room and gets assistant replies for them through an OpenAI
 * chat-completion stream. sendMessage saves a user message, creating a chat and copying an
 * attached image when needed. It then starts a background loop, serialized by one mutex, that
 * picks pending user messages, builds a token-limited history and streams the reply into an
 * assistant row that is updated as text arrives. The remaining members pass straight through to
 * ChatDao, and the extension functions map chat features to model types and roles to API roles.
 */
package com.garlero.rolly.chat.oldchat.data

import com.aallam.openai.api.core.Role as ChatRole
import com.garlero.openai.network.OpenAIModelType
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.Log
import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.chat.ImagePart
import com.aallam.openai.api.chat.ListContent
import com.aallam.openai.api.chat.TextContent
import com.aallam.openai.api.chat.TextPart
import com.aallam.openai.api.model.ModelId
import com.garlero.openai.network.MessageTokenizer
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.rolly.chat.oldchat.data.db.ChatDao
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.ChatMessageEntity
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.ThreadsFileManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Text and search chats share the simple text model type; only photo recognition uses the photo
 * type.
 */
fun CompletionBasedChatFeature.toPrecision() = when (this) {
    CompletionBasedChatFeature.COMMON_TEXT_CHAT, CompletionBasedChatFeature.SEARCH -> OpenAIModelType.TEXT_SIMPLE
    CompletionBasedChatFeature.PHOTO_RECOGNITION -> OpenAIModelType.PHOTO
}

fun Role.toChatRole(): ChatRole {
    return when (this) {
        Role.USER -> ChatRole.User
        Role.SYSTEM -> ChatRole.System
        Role.ASSISTANT -> ChatRole.Assistant
    }
}

/**
 * Values arriving less than windowDuration ms after the last emitted one are dropped, not delayed,
 * so the final value may be lost. Example with 100: values at 1000, 1050 and 1120 ms are emitted
 * at 1000 and 1120 only. The first value always passes because the start time is 0.
 */
fun <T> Flow<T>.throttleLatest(windowDuration: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    collect { value ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastEmissionTime >= windowDuration) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}

@Singleton
class ChatRepo @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val chatDao: ChatDao,
    private val openAIWrapper: OpenAIWrapper,
    internal val threadsFileManager: ThreadsFileManager
) {

    /**
     * Background scope on the IO dispatcher for work that outlives the caller, such as sending
     * loops and deletions.
     */
    private val repoScope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * Shared by all chats, so only one sending loop runs at a time.
     */
    private val sendMessageMutex = Mutex()

    fun getAllChats(): Flow<Map<ChatEntity, ChatMessageEntity?>> {
        return chatDao.chatsWithFirstMessage()
    }

    suspend fun getChatById(chatId: Int): ChatEntity? {
        return chatDao.getChatById(chatId)
    }

    /**
     * Returns once the message is stored and sending is scheduled, not when the reply arrives; the
     * result is the chat id as a string.
     */
    suspend fun sendMessage(
        chatId: Int? = null,
        message: String,
        customMessageToAI: String? = null,
        hidden: Boolean = false,
        imageUri: Uri? = null,
        chatType: CompletionBasedChatFeature = CompletionBasedChatFeature.COMMON_TEXT_CHAT
    ): String = withContext(Dispatchers.IO) {
        // The attached content is first copied into an app file so the message stores a local
        // path. If copying yields null, the message is stored without an image.
        val imageLocalUri = if (imageUri != null) {
            threadsFileManager.saveContentToFile(imageUri)?.fullPath
        } else null
        val chatIdAsInt = chatId ?: createNewChat(chatType)
        val messageEntity = ChatMessageEntity(
            text = message,
            customText = customMessageToAI,
            createdDate = System.currentTimeMillis(),
            chatId = chatIdAsInt,
            role = Role.USER,
            tokens = 0,
            status = SendingStatus.SENDING,
            hidden = hidden,
            imagePath = imageLocalUri
        )
        chatDao.insertChatMessage(messageEntity)
        sendMessagesForChatId(chatIdAsInt)
        return@withContext chatIdAsInt.toString()
    }

    fun searchChatsByMessage(text: String): Flow<Map<ChatEntity, ChatMessageEntity>> {
        return chatDao.searchChatsByMessage(text)
    }

    private fun sendMessagesForChatId(chatId: Int) {
        // Sends the chat's pending messages one by one under the mutex until none are left.
        repoScope.launch {
            // The chat is read once per loop; if it no longer exists, nothing is sent.
            sendMessageMutex.withLock {
                val chat = chatDao.getChatById(chatId) ?: return@withLock
                while (true) {
                    recalculateMessagesTokens()
                    // Each pass handles the oldest user message that getFirstNotSendMessage
                    // returns, and the loop ends when it returns null.
                    val chatMessage = getFirstNotSendMessageForChat(chatId) ?: break
                    val model = ModelId(openAIWrapper.getOpenAiModel(chat.chatFeature.toPrecision()))
                    // The history is capped at OpenAIWrapper.MAX_TOKENS and holds only messages
                    // created before this one.
                    val messagesToSend =
                        getMessagesToSend(chatId, OpenAIWrapper.MAX_TOKENS, chatMessage.createdDate)
                    val request = ChatCompletionRequest(
                        model = model,
                        messages = messagesToSend
                    )
                    try {
                        // The user message is marked SEND before the request. An empty assistant
                        // row with status SENDING is then inserted to receive the streamed text.
                        chatDao.updateChatMessage(chatMessage.copy(status = SendingStatus.SEND))
                        val assistantMessage = ChatMessageEntity(
                            text = "",
                            createdDate = System.currentTimeMillis(),
                            role = Role.ASSISTANT,
                            chatId = chatId,
                            tokens = 0,
                            status = SendingStatus.SENDING
                        )
                        // The row id from the insert is needed because assistantMessage was built
                        // without one, and every later update is matched by id.
                        val messageId = chatDao.insertChatMessage(assistantMessage).toInt()
                        val text = StringBuilder()
                        openAIWrapper.getOpenAI()
                            .chatCompletions(request).map {
                                // Each chunk's deltas are appended, joined with a comma and space
                                // when there are several choices, and the whole text so far is
                                // emitted. For example, chunks Hel and lo emit Hel, then Hello.
                                text.append(it.choices.joinToString {
                                    it.delta?.content ?: ""
                                })
                                println("completion: " + it.choices.joinToString {
                                    it.delta.toString()
                                })
                                text.toString()
                            }.onCompletion {
                                // Throttling can drop the last snapshot, so the final text, its
                                // token count and the outcome are written here. The status is SEND
                                // when the stream ended without a cause, otherwise ERROR.
                                val finishText = text.toString()
                                val messageTokens = MessageTokenizer.calculateTokens(text.toString())
                                chatDao.updateChatMessage(
                                    assistantMessage.copy(
                                        text = finishText,
                                        tokens = messageTokens,
                                        id = messageId,
                                        status = if (it == null) SendingStatus.SEND else SendingStatus.ERROR
                                    )
                                )
                            }.throttleLatest(100).collect { debouncedCompletions ->
                                chatDao.updateChatMessage(
                                    assistantMessage.copy(text = debouncedCompletions, id = messageId)
                                )
                            }
                    } catch (e: Exception) {
                        // A failure before or during streaming marks the user message ERROR. By
                        // then onCompletion may already have set the assistant row to ERROR.
                        chatDao.updateChatMessage(chatMessage.copy(status = SendingStatus.ERROR))
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private suspend fun getFirstNotSendMessageForChat(chatId: Int): ChatMessageEntity? {
        return chatDao.getFirstNotSendMessage(chatId)
    }

    // Fills in token counts for messages that have none yet.
    private suspend fun recalculateMessagesTokens() {
        // The DAO selects rows whose tokens value is -1. Each row gets its count from
        // MessageTokenizer, and the batch update is skipped when no rows are found.
        val notCalculated = chatDao.getMessagesWithoutTokens()
        val updatedMessages = notCalculated.map { entity ->
            val tokens = MessageTokenizer.calculateTokens(entity.text)
            entity.copy(tokens = tokens)
        }
        if (updatedMessages.isNotEmpty()) {
            chatDao.updateChatMessages(updatedMessages)
        }
    }

    private suspend fun getMessagesToSend(
        chatId: Int,
        limitMessagesTokens: Int,
        currentMessageTimestamp: Long
    ): List<ChatMessage> {
        val chatMessages =
            chatDao.getAllMessagesForChatTillDate(chatId, currentMessageTimestamp)
        var tokenLimit = limitMessagesTokens
        // Walks the messages newest first, keeping each while its tokens are below the remaining
        // budget. Example with limit 100 and tokens 30, 50, 40: 30 leaves 70, 50 leaves 20, and 40
        // is not below 20, so two messages are kept. These are then put back oldest first.
        val chatMessagesToSend = chatMessages.sortedByDescending { it.createdDate }
            .takeWhile { message -> (message.tokens < tokenLimit).also { tokenLimit -= message.tokens } }
            .sortedBy { it.createdDate }
        val assistantMessages = mutableListOf<ChatMessage>()
        assistantMessages.addAll(chatMessagesToSend.map {
            val role = it.role.toChatRole()
            // customText, when set, replaces the shown text in the request. An image whose file
            // cannot be read is left out, and the text part is still sent.
            val contentParts = listOfNotNull(
                TextPart(it.customText ?: it.text),
                it.imagePath?.let {
                    // Images are sent as JPEG data URLs.
                    getImageFromFileAsBase64(it)?.let {
                        ImagePart("data:image/jpeg;base64," + it)
                    }
                }
            )
            ChatMessage(role, contentParts)
        })
        assistantMessages.forEach {
            val messageContent = it.messageContent
            when (messageContent) {
                is TextContent -> {
                    Log.d("ChatRepo", "${it.content} - ${it.role.toString()}")
                }

                is ListContent -> {
                    Log.d("ChatRepo", "ListMessage - ${it.role.toString()}")
                    messageContent.content.forEach {
                        when (it) {
                            is ImagePart -> {
                                Log.d("ChatRepo", "image base64 size: ${it.imageUrl.url.length}")
                            }

                            is TextPart -> {
                                Log.d("ChatRepo", it.text)
                            }
                        }
                    }
                }

                null -> {}
            }
        }
        return assistantMessages
    }

    internal suspend fun createNewChat(
        chatType: CompletionBasedChatFeature,
    ): Int {
        // Id 0 lets Room assign the autoincrement id, which the insert returns as a Long.
        val chatId = chatDao.insertChat(
            ChatEntity(
                0,
                "new chat ${System.currentTimeMillis()}",
                System.currentTimeMillis(),
                chatType
            )
        )
        return chatId.toInt()
    }

    fun allMessages(chatId: Int): Flow<List<ChatMessageEntity>> {
        return chatDao.getAllMessages(chatId = chatId)
    }

    suspend fun getLastUsedChatId(): Int? {
        return chatDao.getLastUsedChatId()
    }

    fun deleteChat(chatId: Int) {
        // Both deletes run in the background, the chat row first, then its messages, which the
        // schema does not remove on its own.
        repoScope.launch {
            chatDao.deleteChat(chatId)
            chatDao.deleteMessagesForChat(chatId)
        }
    }

    private suspend fun getImageFromFileAsBase64(fileName: String): String? =
        withContext(Dispatchers.IO) {
            // The whole file is read into memory and encoded without line breaks so it fits in a
            // data URL; any read error yields null.
            try {
                val file = File(fileName)
                val bytes = file.readBytes()
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
}
