/*
 * Sends chat messages through the OpenAI Assistants API and mirrors them in a local database, with
 * progress exposed for each thread. sendMessage picks or creates a remote thread, then hands the
 * work to a background coroutine in sendRunWait. That coroutine stores a placeholder user message,
 * optionally uploads an attached file, and posts the message. It then starts a run, polls until
 * the runs finish and copies the thread's messages into the DAO. At each stage setLoading writes
 * into a shared map keyed by thread id, which threadProcessingStatus exposes as a flow, while the
 * read methods forward to the DAO or the file manager.
 */
@file:OptIn(BetaOpenAI::class)

package com.garlero.rolly.chat.threads.data

import android.content.Context
import android.net.Uri
import android.util.Log
import com.aallam.openai.api.BetaOpenAI
import com.aallam.openai.api.assistant.AssistantId
import com.aallam.openai.api.assistant.AssistantTool
import com.aallam.openai.api.core.Status
import com.aallam.openai.api.file.FileId
import com.aallam.openai.api.file.FileSource
import com.aallam.openai.api.file.FileUpload
import com.aallam.openai.api.file.Purpose
import com.aallam.openai.api.message.Attachment
import com.aallam.openai.api.message.MessageRequest
import com.aallam.openai.api.run.Run
import com.aallam.openai.api.run.RunRequest
import com.aallam.openai.api.thread.Thread
import com.aallam.openai.api.thread.ThreadId
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.db.ThreadsDao
import com.garlero.rolly.chat.threads.data.db.entity.LocalStoredFile
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.io.asSource

/**
 * A singleton, so all callers share one isLoading map and one repoScope, and work launched here is
 * not tied to any caller's lifecycle.
 */
@Singleton
class ThreadsRepo @Inject constructor(
    internal val openAIWrapper: OpenAIWrapper,
    @ApplicationContext private val context: Context,
    internal val threadsDao: ThreadsDao,
    internal val threadsFileManager: ThreadsFileManager
) {

    /**
     * The scope belongs to the repository and runs on the IO dispatcher; nothing here cancels it,
     * so sends keep running after the calling scope ends.
     */
    private val repoScope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Holds the processing stage for each thread; a thread with no entry is reported as NONE.
     */
    private val isLoading = MutableStateFlow<Map<String, ThreadMessageProcessingStatus>>(hashMapOf())
    /**
     * Serialises the copy-modify-replace in setLoading, so concurrent sends on different threads
     * can't overwrite each other's entries.
     */
    private val isLoadingMutex = Mutex()

    fun allMessages(chatId: String): Flow<List<ThreadMessageEntity>> {
        return threadsDao.getAllMessagesForChat(chatId)
    }

    suspend fun getAllMessagesForChatSync(chatId: String): List<ThreadMessageEntity> {
        return threadsDao.getAllMessagesForChatSync(chatId)
    }

    /**
     * Runs the same DAO query as getAllThreadsByFeature; no text filtering happens here.
     */
    fun searchThread(threadBaseFeature: ThreadBaseFeature): Flow<List<ThreadEntity>> {
        return threadsDao.getAllChatsByFeature(threadBaseFeature)
    }

    fun getAllThreadsByFeature(threadBaseFeature: ThreadBaseFeature): Flow<List<ThreadEntity>> {
        return threadsDao.getAllChatsByFeature(threadBaseFeature)
    }

    fun threadProcessingStatus(threadId: String): Flow<ThreadMessageProcessingStatus> {
        // Maps the shared map to one thread's stage; for example, a thread that was never sent on
        // yields NONE.
        return isLoading.map { it[threadId] ?: ThreadMessageProcessingStatus.NONE }
    }

    fun getFile(
        name: String
    ): File {

        return threadsFileManager.getFile(name)
    }

    fun getCachedFileUri(
        fileName: String
    ): Uri? {
        return threadsFileManager.getCachedFileUri(fileName)
    }

    /**
     * @return chat id
     */
    suspend fun sendMessage(
        threadId: String? = null,
        message: String,
        fileUri: Uri? = null,
        hidden: Boolean = false,
        assistanceId: String,
        feature: ThreadBaseFeature
    ): String? {
        return withContext(Dispatchers.IO) {
            val localThreadId = try {
                // A null or empty id creates a new remote thread and stores it locally first, and
                // that new id is what the caller gets back.
                if (threadId.isNullOrEmpty()) {
                    newThread(assistanceId, feature).id
                } else {
                    ThreadId(threadId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
            try {
                // sendRunWait only launches a coroutine and returns, so the id comes back before
                // the assistant replies and this catch sees only launch failures; progress has to
                // be read from threadProcessingStatus and the message flows.
                sendRunWait(localThreadId, message, hidden, fileUri, assistanceId)
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
            return@withContext localThreadId.id
        }
    }

    /**
     * Runs the pipeline for one message: local placeholder, optional file upload, remote message,
     * run, polling, then syncing the reply. Any exception marks the message and the thread stage
     * as ERROR.
     */
    private fun sendRunWait(
        threadId: ThreadId,
        message: String,
        hidden: Boolean = false,
        fileUri: Uri? = null,
        assistanceId: String,
    ) {
        repoScope.launch {
            // A random id for the local placeholder; it is reassigned to the server id once the
            // placeholder is replaced, so the error path updates whichever row currently exists.
            var userMessageId = UUID.randomUUID().toString()
            try {

                threadsDao.insertChatMessage(
                    ThreadMessageEntity(
                        id = userMessageId,
                        text = message,
                        createdDate = System.currentTimeMillis(),
                        role = Role.USER,
                        threadId = threadId.id,
                        hidden = hidden,
                        status = SendingStatus.SENDING,
                    )
                )

                val provider = openAIWrapper.getOpenAI()
                val fileSaved = fileUri?.let { threadsFileManager.saveContentToFile(it) }
                // A file is uploaded only when a Uri was given and saved. During the upload the
                // thread stage and the message status both show file sending, then the message
                // goes back to SENDING.
                val openAiFileId = fileSaved?.let { file ->
                    setLoading(threadId.id, ThreadMessageProcessingStatus.FILE_SENDING)
                    threadsDao.updateMessageStatus(SendingStatus.FILE_SENDING, userMessageId)
                    val openAiFileId = uploadFile(file.file, file.fullName, threadId.id)
                    threadsDao.updateMessageStatus(SendingStatus.SENDING, userMessageId)
                    openAiFileId
                }

                setLoading(threadId.id, ThreadMessageProcessingStatus.SENDING)
                val openAIMessage = provider.message(
                    threadId = threadId,
                    request = MessageRequest(
                        role = com.aallam.openai.api.core.Role.User,
                        content = message,
                        attachments = openAiFileId?.let {
                            // The uploaded file is attached for the code interpreter tool; without
                            // an upload, attachments stays null.
                            listOf(
                                Attachment(
                                    fileId = FileId(it.id),
                                    tools = listOf(AssistantTool.CodeInterpreter)
                                )
                            )
                        },
                    )
                )
                // Swaps the placeholder for the server's message and keeps the caller's hidden
                // flag. It also marks the message SEND and, if a file was saved, records that
                // file's local name and MIME type.
                threadsDao.replaceChatMessage(
                    oldMessageId = userMessageId, chatMessageEntity = openAIMessage.toMessageEntity().copy(
                        hidden = hidden,
                        status = SendingStatus.SEND,
                    ).let { entity ->
                        fileSaved?.let {
                            entity.copy(
                                localStoredFile = LocalStoredFile(
                                    name = it.fullName,
                                    mimeType = it.mimeType
                                )
                            )
                        } ?: entity
                    })
                userMessageId = openAIMessage.id.id
                // The run makes the assistant answer on the thread, and it starts only after the
                // user message exists remotely.
                provider.createRun(
                    threadId = threadId,
                    request = RunRequest(
                        assistantId = AssistantId(assistanceId)
                    )
                )
                setLoading(threadId.id, ThreadMessageProcessingStatus.WAITING_SERVER_RESPONSE)
                // Returns when no unfinished runs remain or when the time limit is hit; in the
                // second case the messages fetched next may not yet include the reply.
                waitForAllRunsFinished(threadId.id)
                val messages = provider.messages(threadId)
                val list = messages.map { it.toMessageEntity() }
                // Every fetched thread message is written, which brings in the assistant's reply
                // next to the stored user message.
                threadsDao.insertChatMessages(list)
                messages.forEach {
                    Log.d(TAG, it.toString())
                }
                // Removes the remote copy of the attachment once waiting is over; the local copy
                // is not touched here.
                openAiFileId?.let {
                    deleteFile(openAiFileId)
                }
                setLoading(threadId.id, ThreadMessageProcessingStatus.NONE)
            } catch (e: Exception) {
                e.printStackTrace()
                threadsDao.updateMessageStatus(
                    sendingStatus = SendingStatus.ERROR,
                    id = userMessageId
                )
                setLoading(threadId.id, ThreadMessageProcessingStatus.ERROR)
            }

        }
    }

    /**
     * Builds a new map instead of mutating the current one, so the StateFlow sees a different
     * value and emits it.
     */
    private suspend fun setLoading(threadId: String, status: ThreadMessageProcessingStatus) {
        isLoadingMutex.withLock {
            val item = isLoading.value.toMutableMap()
            item[threadId] = status
            isLoading.value = item
        }
    }

    /**
     * Creates the remote thread, then stores a local entity tied to the given assistant id and
     * feature before returning the thread.
     */
    private suspend fun newThread(
        assistantId: String,
        threadBaseFeature: ThreadBaseFeature
    ): Thread {
        val provider = openAIWrapper.getOpenAI()
        val thread = provider.thread()
        threadsDao.insertChat(
            thread.toThreadEntity(
                assistantId,
                threadBaseFeature
            )
        )
        return thread
    }

    /**
     * Polls every five seconds, and the first check has no delay, so an idle thread returns at
     * once. With the 60-second cap at most twelve waits happen: after the twelfth, seconds is 60
     * and the loop stops even if runs remain.
     */
    private suspend fun waitForAllRunsFinished(threadId: String) {
        val provider = openAIWrapper.getOpenAI()
        var seconds = 0
        do {
            val isExistsRun = provider.runs(
                threadId = ThreadId(threadId)
            ).unfinished().apply {
                if (isNotEmpty()) {
                    forEach {
                        Log.d(TAG, it.toString())
                    }
                    Log.d(TAG, "Waiting for all runs to finish")
                    delay(5000)
                    seconds += 5
                }
            }.isNotEmpty()
        } while (isExistsRun && seconds < MAX_THREAD_PROCESSING_WAITING_TIME)
    }

    /**
     * Uploads with purpose assistants, then checks the file status once a second, up to ten times.
     * The id is returned whether or not the status reached Processed.
     */
    private suspend fun uploadFile(
        file: File,
        name: String,
        threadId: String
    ): FileId? {
        Log.d(TAG, "uploadFile: $name")

        val provider = openAIWrapper.getOpenAI()
        val fileUploadResponse = provider.file(
            FileUpload(
                file = FileSource(name, file.inputStream().asSource()),
                purpose = Purpose("assistants"),
            )
        )
        setLoading(threadId, ThreadMessageProcessingStatus.PROCESSING_FILE)
        var task = 0
        var fileStatus: com.aallam.openai.api.file.File?
        do {
            fileStatus =
                provider.file(fileUploadResponse.id)
            Log.d(TAG, "fileStatus: ${fileStatus?.status ?: "null"}")
            // The one-second delay follows every check, including the one that finds Processed, so
            // an upload always waits at least one second.
            task++
            delay(1000)
        } while (task < MAX_FILE_PROCESSING_WAITING_TIME && fileStatus?.status != Status.Processed)

        return fileUploadResponse.id
    }

    private suspend fun deleteFile(fileId: FileId) {
        val provider = openAIWrapper.getOpenAI()
        provider.delete(fileId)
    }

    companion object {
        /**
         * The number of one-second status checks made after an upload.
         */
        private const val MAX_FILE_PROCESSING_WAITING_TIME = 10
        /**
         * In seconds, counted in five-second steps, spent waiting for runs to finish.
         */
        private const val MAX_THREAD_PROCESSING_WAITING_TIME = 60

        private const val TAG = "ThreadsRepo"
    }

}
