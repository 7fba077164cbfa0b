/*
 * Exercises SDCreateImageVm over an SDRepo wired by hand from the same modules the DI graph uses,
 * with image generation under runware/ and prompt translation under openai answered by a
 * StubServer. Both base URLs are set as system properties while the server field is initialised,
 * so they are in place before newVm builds any client; one test overrides the translation URL
 * before calling newVm. awaitStatus pumps the main looper until the current message reaches a
 * status. After each test the view model store, database and server are closed, and the shared
 * DataStore is wiped so daily usage counts don't carry into the next test.
 */
package com.garlero.stableai

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.garlero.openai.di.OpenAIModule
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.openai.network.RollyTokenManagerImpl
import com.garlero.openai.text.TextTranslatorImpl
import com.garlero.rolly.chat.oldchat.di.ChatModule
import com.garlero.rolly.common.files.FilesManager
import com.garlero.runware.RunWareImageGenerator
import com.garlero.runware.di.NetworkModule
import com.garlero.stableai.db.SDDbModule
import com.garlero.stableai.db.entity.SendingStatus
import com.garlero.stableai.di.ApiModule
import com.garlero.stableai.di.RepoModule
import com.garlero.stableai.network.model.ImageStyle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixnerex.commonandroid.utils.FeatureUsageFirebaseTracker
import com.ixnerex.commonandroid.utils.getDataStore
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.fontly.di.AiModule
import com.ixnerex.fontly.di.FontlyOpenAiParamsProvider
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * AI images through SDCreateImageVm and SDRepo, built as the Dagger component builds them, with the
 * image backend (RunWare) and the AI proxy (prompt translation) served by the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SDCreateImageVmTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * These properties must be set before newVm creates the API clients; the second test
     * overwrites the openai one before its own newVm.
     */
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI())).also {
        System.setProperty(NetworkModule.RUNWARE_BASE_URL_PROPERTY, it.baseUrl + "runware/")
        System.setProperty("openai.api.url", it.baseUrl + "openai")
    }
    init {
        // OpenAIWrapper reads the model names from remote config, which needs the app's FirebaseApp
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("key").build()
        )
    }
    /**
     * One database serves the whole test and is closed in stop; newVm only takes a DAO on it.
     */
    private val db = SDDbModule().getChatDb(context)
    /**
     * Assigned by newVm so the tests can read saved messages straight from the repository.
     */
    private lateinit var repo: SDRepo
    /**
     * Keeping the vm in a ViewModelStore lets store.clear() in stop clear it.
     */
    private val store = ViewModelStore()

    /** The view model with its repository, made as the component makes them (after the settings are set). */
    private fun newVm(): SDCreateImageVm {
        // Each call builds a new repository and replaces repo, so repo always belongs to the vm
        // created last.
        repo = RepoModule().getSDRepo(
            ApiModule().getSDApi(),
            FilesManager(context),
            SDDbModule().getChatsDao(db),
            ChatModule().provideTextTranslator(TextTranslatorImpl(OpenAIWrapper(
                OpenAIModule().getRollyTokenManager(RollyTokenManagerImpl(context)),
                AiModule().provideOpenAiUrlProvider(FontlyOpenAiParamsProvider(RemoteConfigImplOpen()))
            ))),
            RepoModule().provideImageGenerator(RunWareImageGenerator(
                NetworkModule.provideRunWareApi(NetworkModule.provideJson(), com.ixnerex.fontly.data.di.ApiModule().getOkHttp()),
                NetworkModule.provideTokenManager()
            )),
            context
        )
        // The key is fixed, so a second newVm in the same test replaces the earlier vm in the
        // store.
        return SDCreateImageVm(context, repo, RemoteConfigImplOpen()).also { store.put("sd", it) }
    }

    @After
    fun stop() {
        // The vm is cleared before the database it reads from is closed.
        store.clear()
        db.close()
        server.close()
        // The day's usage counts live in the app's shared DataStore
        runBlocking { context.getDataStore().edit { it.clear() } }
    }

    /**
     * Up to 500 rounds of 20 ms, about 10 s. Each round runs queued main-looper work so the vm's
     * main-thread updates land. On timeout it returns without failing and leaves the caller's
     * assertions to report it.
     */
    private fun SDCreateImageVm.awaitStatus(status: SendingStatus) {
        for (i in 1..500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (currentMessage.value?.status?.status == status) break
            Thread.sleep(20)
        }
    }

    @Test
    fun promptBecomesAnImageSavedForItsMessage() {
        val vm = newVm()
        vm.textToImage("a red fox", ImageStyle.CINEMATIC, 1.5f)
        vm.awaitStatus(SendingStatus.DONE)
        val message = vm.currentMessage.value!!
        // An English prompt keeps the same text as both original and translated.
        assertEquals("a red fox" to "a red fox", message.sourceParams.originalText to message.sourceParams.translatedText)
        assertEquals(100, message.status.progress)
        // The stand-in draws one colour from the prompt; the download fits it to 512
        val bitmap = vm.getFile(message.id).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The image is 512 wide and 320 tall after the download resizes it.
        assertEquals(512 to 320, bitmap.width to bitmap.height)
        // Expected colour is opaque black OR-ed with the low 24 bits of the prompt's hashCode; a
        // hash of 0x12345678 would give 0xff345678.
        assertEquals(0xff000000.toInt() or ("a red fox".hashCode() and 0xffffff), bitmap.getPixel(3, 3))
        // Exactly one message is saved, the one shown as current.
        assertEquals(listOf(message.id), runBlocking { repo.allMessages().first() }.map { it.id })
    }

    @Test
    fun untranslatablePromptFailsAndTheDailyCapStopsGenerating() {
        // A prompt not in English goes through translation; with the AI proxy failing it is kept as failed
        System.setProperty("openai.api.url", server.baseUrl + "gone")
        val vm = newVm()
        vm.textToImage("рыжая лиса", ImageStyle.CINEMATIC, 1f)
        vm.awaitStatus(SendingStatus.ERROR)
        // A failed translation leaves the translated text empty.
        assertEquals("", vm.currentMessage.value!!.sourceParams.translatedText)

        // Text-to-image and image-to-image uses share the cap of 10 a day
        runBlocking {
            // 6 + 4 = 10 uses are recorded straight through the tracker, which reaches the shared
            // cap without generating anything.
            repeat(6) { FeatureUsageFirebaseTracker(context).trackFeatureUsage("text_to_image") }
            repeat(4) { FeatureUsageFirebaseTracker(context).trackFeatureUsage("image_to_image") }
        }
        // Polls up to 100 rounds of 20 ms for the vm to see the total of 10 before it is asked for
        // another image.
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.currentUsageCounterTotal.value == 10) break
            Thread.sleep(20)
        }
        // At the cap, textToImage throws to its caller at once instead of starting work.
        assertThrows(LimitReachedException::class.java) { vm.textToImage("a red fox", null, 1f) }
    }
}
