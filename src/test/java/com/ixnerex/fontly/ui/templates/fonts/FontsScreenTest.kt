/*
 * Drives the fonts tab under Robolectric against a StubServer that serves a fonts.json written
 * into a temporary folder. The view model is built from the real repository and modules, then
 * placed in a ViewModelStore that is handed to the composition through LocalViewModelStoreOwner,
 * so the screen and the test share one FontsVM instance. The test writes the JSON and sets the
 * content base-URL property before composing, because composing first reads owner and so builds
 * vm. It then switches to the Colors tab, stars Font 2 and picks it. tearDown clears the store,
 * removes the property and closes the server, in that order.
 */
package com.ixnerex.fontly.ui.templates.fonts

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.core.repo.DefaultBundledFontsConfig
import com.ixnerex.fontly.data.CustomFontSettingsRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.di.ApiModule
import com.ixnerex.fontly.data.di.DbModule
import com.ixnerex.fontly.data.di.RepoModule
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fonts tab of the home screen over FontsVM, built as the Dagger component builds it, with
 * the star wired the way TemplatesScreen wires it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontsScreenTest {
    /**
     * Compose test rule. Its setContent, waitUntil and node finders run the screen without an
     * activity of the test's own.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * The temporary folder is created before each test and deleted after it. The server serves
     * from this folder's root.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The dao comes from the same DbModule calls the app's graph makes, opened on the Robolectric
     * application context.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dbModule = DbModule()
    private val dao = dbModule.getContentDao(dbModule.getContentDb(context))
    /**
     * This is lazy because folder.root throws until the TemporaryFolder rule has created the
     * folder, and field initializers run before rules apply.
     */
    private val server by lazy { StubServer(folder.root) }
    // Built on first use, after the fonts API is pointed at the stand-in server
    private val vm by lazy {
        // The repository gets real collaborators: the fonts API, a FilesManager on its own OkHttp
        // client, custom-font settings and the bundled-fonts config.
        val repo = FontsContentRepoImpl(
            context, ApiModule().getFontsApi(), dao, FilesManager(context, ApiModule().getOkHttp()),
            CustomFontSettingsRepo(context), DefaultBundledFontsConfig()
        )
        // RepoModule hands the implementation out as the fonts repo type FontsVM takes.
        FontsVM(context, RepoModule().getFontsRepo(repo))
    }

    // hiltViewModel() finds the VM already in the store
    private val owner by lazy {
        object : ViewModelStoreOwner {
            /**
             * Asking the provider for FontsVM stores the instance the initializer returns, which
             * is the lazy vm. Later lookups of FontsVM in this store get that instance instead of
             * a new one.
             */
            override val viewModelStore = ViewModelStore().also {
                ViewModelProvider(it, viewModelFactory { initializer { vm } })[FontsVM::class.java]
            }
        }
    }

    @After
    fun tearDown() {
        // Clearing the store clears each view model in it, so FontsVM's onCleared runs while the
        // server is still up.
        owner.viewModelStore.clear()
        // System properties are process-wide. Leaving this set would point later tests at a closed
        // server.
        System.clearProperty(ApiModule.CONTENT_BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun colorsTabListsColorFontsAndTheStarMakesAFavourite() {
        // Font 1 has no colors and Font 2 has one. The assertions below rely on the Colors tab
        // showing only Font 2 and the first tab showing Font 1.
        File(folder.newFolder("fonts"), "fonts.json").writeText(
            """[{"id":1,"title":"Font 1","fileUrl":"files/1.ttf","position":1},
                {"id":2,"title":"Font 2","fileUrl":"files/2.ttf","position":2,"colors":["#ff0000"]}]"""
        )
        // Set after the file exists and before setContent, so the first request already finds the
        // data.
        System.setProperty(ApiModule.CONTENT_BASE_URL_PROPERTY, server.baseUrl)
        // Filled by onFontUsed when a card is picked. The last assertion reads it.
        var chosen: TemplateItemUIData? = null
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                // A tap on a card's star flips that font's starred state through the same vm the
                // screen reads.
                FontsScreen(onTemplateClick = { vm.changeStarredState(it.id, !it.starred) }, onFontUsed = { chosen = it })
            }
        }
        // the calligraphy tab opens first
        compose.waitUntil(5000) { compose.onAllNodesWithText("Font 1").fetchSemanticsNodes().isNotEmpty() }

        // Switching tabs reloads the list. The wait gives the colored font time to appear before
        // checking that the plain one is gone.
        compose.onNodeWithText("Colors").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Font 2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Font 1").assertDoesNotExist()

        // the card's buttons: download, then the star
        compose.onAllNodes(hasClickAction() and hasParent(hasClickAction() and hasAnyDescendant(hasText("Font 2"))), true)
            .onLast().performClick()
        // The star's write reaches favouriteFonts asynchronously. The loop polls up to 100 times,
        // about two seconds, and idles the paused main looper between polls so that posted work
        // runs.
        for (i in 1..100) {
            // first() takes the flow's current list without staying subscribed.
            if (runBlocking { vm.favouriteFonts.first() }.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one favourite, Font 2's id, proves that the last clickable child was the star
        // and not the download button.
        assertEquals(listOf(2), runBlocking { vm.favouriteFonts.first() }.map { it.id })

        // Tapping the card itself hands its TemplateItemUIData to onFontUsed. performClick waits
        // for the composition to settle, so chosen is already set.
        compose.onNodeWithText("Font 2").performClick()
        assertEquals("Font 2", chosen?.title)
    }
}
