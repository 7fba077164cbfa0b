/*
 * Runs the completion chat end to end: OldChatVm sends through ChatRepo and OpenAIWrapper to a
 * StubServer proxy that streams replies, and the messages are stored in the Room chat database.
 * The fields depend on declaration order. The server sets openai.api.url first, then the init
 * block sets up FirebaseApp, and only after that are the wrapper, repo and view model built. Tests
 * send messages, then poll vm.allMessages with the main looper idled until the expected state
 * appears.
 */
package com.garlero.rolly.chat.oldchat

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garlero.openai.di.OpenAIModule
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.openai.network.RollyTokenManagerImpl
import com.garlero.rolly.chat.oldchat.data.ChatRepo
import com.garlero.rolly.chat.oldchat.data.db.DbModule
import com.garlero.rolly.chat.threads.data.ThreadsFileManager
import com.garlero.rolly.chat.ui.data.ChatItem
import com.garlero.rolly.chat.ui.data.ChatMessageData
import com.garlero.rolly.chat.ui.data.UiSendingStatus
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.di.AiModule
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider
import com.ixnerex.stubserver.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The completion chat through OldChatVm and ChatRepo, built as the Dagger component builds them,
 * with the AI proxy served by the stand-in server (which streams back "Echo: " + the user's text).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OldChatVmTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The property must be set before OpenAIWrapper is built below.
     */
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        .also { System.setProperty("openai.api.url", it.baseUrl + "openai") }
    /**
     * The init block runs between the server and dbModule initializers. The isEmpty check keeps a
     * second test instance in the same process from initializing FirebaseApp twice.
     */
    init {
        // The model names are read from remote config, which needs the app's FirebaseApp
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
    }
    private val dbModule = DbModule()
    private val wrapper = OpenAIWrapper(
        OpenAIModule().getRollyTokenManager(RollyTokenManagerImpl(context)),
        AiModule().provideOpenAiUrlProvider(FontlyOpenAiParamsProvider(RemoteConfigImplOpen()))
    )
    private val repo = ChatRepo(context, dbModule.getChatsDao(dbModule.getChatDb(context)), wrapper, ThreadsFileManager(context))
    /**
     * An empty SavedStateHandle starts the view model with no chat selected.
     */
    private val vm = OldChatVm(context, repo, SavedStateHandle())

    @After
    fun stop() = server.close()

    /**
     * Idles the looper before each read, up to 250 times 20 ms apart (about 5 s). Only
     * ChatMessageData entries are kept from the list. The last read is returned even if the
     * condition never held.
     */
    private fun awaitMessages(expected: (List<ChatMessageData>) -> Boolean): List<ChatMessageData> {
        var messages = emptyList<ChatMessageData>()
        for (i in 1..250) {
            shadowOf(Looper.getMainLooper()).idle()
            messages = vm.allMessages.value.filterIsInstance<ChatMessageData>()
            if (expected(messages)) break
            Thread.sleep(20)
        }
        return messages
    }

    @Test
    fun messageGetsStreamedReplyInItsChatAndTheChatCanBeDeleted() {
        vm.sendMessage("Hello there, assistant")
        // A non-user message with status SEND means the stream has finished.
        val messages = awaitMessages { list -> list.any { !it.isUser && it.status == UiSendingStatus.SEND } }
        // Newest first: the whole streamed reply, then the user's message, both sent
        assertEquals(listOf("Echo: Hello there, assistant", "Hello there, assistant"), messages.map { it.text })
        assertEquals(listOf(false, true), messages.map { it.isUser })
        assertEquals(listOf(UiSendingStatus.SEND, UiSendingStatus.SEND), messages.map { it.status })

        // A second message goes to the same chat, with the history sent along
        vm.sendMessage("And again")
        // Four messages with the newest one SEND means the second reply has finished streaming.
        val second = awaitMessages { list -> list.size == 4 && list.first().status == UiSendingStatus.SEND }
        assertEquals("Echo: And again", second.first().text)
        // All four messages share one chatId.
        assertEquals(1, second.map { it.chatId }.distinct().size)

        vm.deleteCurrentChat()
        assertEquals(emptyList<ChatItem>(), awaitMessages { it.isEmpty() })
    }

    @Test
    fun replyTheServerRefusesEndsAsError() {
        // Alone over the 1600-token window, the message leaves the request empty: the server answers 400
        vm.sendMessage("word ".repeat(2000))
        // Waits until the reply has left SENDING, whichever status it ends in.
        val messages = awaitMessages { list -> list.any { !it.isUser && it.status != UiSendingStatus.SENDING } }
        assertEquals(UiSendingStatus.ERROR, messages.first { !it.isUser }.status)
    }
}
