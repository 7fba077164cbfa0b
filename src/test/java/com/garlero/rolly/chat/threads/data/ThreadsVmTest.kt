/*
 * Runs assistant threads end to end: ThreadsVm sends through ThreadsRepo and OpenAIWrapper to a
 * StubServer that plays the Assistants API, while threads and messages go into a Room database and
 * attached files into the threads folder. As in the app graph, the server property and FirebaseApp
 * are set up before the wrapper is built, since the field initializers run in order. Each test
 * sends through the view model and polls vm.allMessages with the main looper idled. Teardown
 * clears the view model before closing the database and the server.
 */
package com.garlero.rolly.chat.threads.data

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.garlero.openai.di.OpenAIModule
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.openai.network.RollyTokenManagerImpl
import com.garlero.rolly.chat.threads.data.db.DbModule
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.di.AiModule
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Assistant threads through ThreadsVm and ThreadsRepo, built as the Dagger component builds them,
 * with the Assistants API served by the stand-in server (a run replies "Echo: " + the user's text).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadsVmTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The property must be set before OpenAIWrapper is built in the repo initializer.
     */
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        .also { System.setProperty("openai.api.url", it.baseUrl + "openai") }
    init {
        // OpenAIWrapper reads the model names from remote config, which needs the app's FirebaseApp
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
    }
    private val dbModule = DbModule()
    /**
     * The database is kept in a field so stop can close it.
     */
    private val db = dbModule.getChatDb(context)
    private val repo = ThreadsRepo(
        OpenAIWrapper(
            OpenAIModule().getRollyTokenManager(RollyTokenManagerImpl(context)),
            AiModule().provideOpenAiUrlProvider(FontlyOpenAiParamsProvider(RemoteConfigImplOpen()))
        ),
        context, dbModule.getThreadsDao(db), ThreadsFileManager(context)
    )
    private val store = ViewModelStore()
    /**
     * Putting vm into a ViewModelStore lets store.clear() run its onCleared as a screen would.
     */
    private val vm = ThreadsVm(context, repo).also { store.put("threads", it) }

    /**
     * The order matters: clearing the view model first stops its coroutines, so none of them touch
     * the database or server after those are closed.
     */
    @After
    fun stop() {
        store.clear()
        db.close()
        server.close()
    }

    /**
     * Up to 300 polls 20 ms apart (about 6 s), idling the looper before each read. The last read
     * is returned even if the condition never held.
     */
    private fun awaitMessages(expected: (List<ChatMessageData>) -> Boolean): List<ChatMessageData> {
        var messages = emptyList<ChatMessageData>()
        for (i in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            messages = vm.allMessages.value
            if (expected(messages)) break
            Thread.sleep(20)
        }
        return messages
    }

    @Test
    fun messageWithFileStartsThreadAndGetsAssistantReply() {
        // A small file in cacheDir stands as the attached PDF. Its text is checked after it is
        // copied.
        val pdf = File(context.cacheDir, "notes.pdf").apply { writeText("%PDF-1.4 notes") }
        vm.sendMessage("Summarize it", fileUri = Uri.fromFile(pdf), assistanceId = "asst_1", threadBaseFeature = ThreadBaseFeature.PDF_SUMMARIZE)
        val messages = awaitMessages { list -> list.any { !it.isUser } }
        // Oldest first: the user's message (sent, now under the server's id), then the run's reply
        assertEquals(listOf("Summarize it", "Echo: Summarize it (files: notes.pdf)"), messages.map { it.text })
        assertEquals(listOf(UiSendingStatus.SEND, UiSendingStatus.SEND), messages.map { it.status })
        // Exactly one thread is stored for the PDF_SUMMARIZE feature.
        val thread = runBlocking { repo.getAllThreadsByFeature(ThreadBaseFeature.PDF_SUMMARIZE).first() }.single()
        // The stored thread holds the assistant id that was sent and the thread id the view model
        // now shows.
        assertEquals("asst_1" to vm.currentChatId.value, thread.assistanceId to thread.threadId)
        // The file was copied into the threads folder, and the stored message names it
        assertEquals("%PDF-1.4 notes", repo.getFile("notes.pdf").readText())
        assertEquals("notes.pdf", runBlocking { repo.getAllMessagesForChatSync(thread.threadId) }.first().localStoredFile?.name)
    }

    @Test
    fun messageIsDroppedWithoutAssistantAndFailsInAThreadTheServerDoesNotKnow() {
        // No assistant id: nothing is sent and no thread is made
        vm.sendMessage("Hello", threadBaseFeature = ThreadBaseFeature.PDF_SUMMARIZE)
        // One idle lets any work the send posted run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(vm.currentChatId.value)

        // A thread the server does not have: the message is kept, marked as failed, and so is the thread
        vm.setCurrentChat("thread_gone")
        vm.sendMessage("Hello", assistanceId = "asst_1", threadBaseFeature = ThreadBaseFeature.PDF_SUMMARIZE)
        // Both the message and the thread's processing status have to reach ERROR before the loop
        // stops.
        val messages = awaitMessages { list ->
            list.any { it.status == UiSendingStatus.ERROR } && vm.currentThreadProcessingStatus.value == ThreadMessageProcessingStatus.ERROR
        }
        assertEquals(listOf("Hello" to UiSendingStatus.ERROR), messages.map { it.text to it.status })
        assertEquals(ThreadMessageProcessingStatus.ERROR, vm.currentThreadProcessingStatus.value)
    }
}
