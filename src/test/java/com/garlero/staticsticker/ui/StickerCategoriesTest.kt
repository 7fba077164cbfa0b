/*
 * Renders the StickersCategory composable against a real StickerVM. It checks that both categories
 * appear and that clicking one hands it to onTemplateSelected. The vm is put into a custom
 * ViewModelStoreOwner's store when the owner is created. That owner is provided through
 * LocalViewModelStoreOwner, so the screen's view model lookup returns this instance instead of
 * building one. The Compose clock is stepped by hand because the screen never settles.
 */
package com.garlero.staticsticker.ui

import android.app.Application
import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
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
import com.garlero.staticsticker.StickerVM
import com.garlero.staticsticker.data.di.ApiModule
import com.garlero.staticsticker.data.di.DbModule
import com.garlero.staticsticker.data.di.RepoModule
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl
import com.ixnerex.fontly.ui.templates.TemplateItemUIData
import com.ixnerex.stubserver.StubServer
import java.io.File
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sticker categories screen over StickerVM, built as the Dagger component builds it, with the
 * stickers API answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerCategoriesTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))

    // hiltViewModel() finds the VM already in the store
    private val owner = object : ViewModelStoreOwner {
        // Runs when the test instance is constructed, so the property is set before ApiModule
        // creates the API. The provider's get puts the vm in the store under the class's default
        // key, which is the key the screen's lookup uses.
        override val viewModelStore = ViewModelStore().also {
            System.setProperty(ApiModule.STICKERS_BASE_URL_PROPERTY, server.baseUrl)
            val dbModule = DbModule()
            val repo = StickerContentRepoImpl(
                context, ApiModule().getStickersApi(), dbModule.getStickerDao(dbModule.getContentDb(context))
            )
            val factory = viewModelFactory { initializer { StickerVM(context, RepoModule().getStickerRepo(repo), OkHttpClient()) } }
            ViewModelProvider(it, factory)[StickerVM::class.java]
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.STICKERS_BASE_URL_PROPERTY)
        server.close()
    }

    @Test
    fun categoriesAreListedAndTheChosenOneIsReturned() {
        var chosen: TemplateItemUIData? = null
        // the empty favourites tab shows a loading shimmer that never ends: frames are advanced here
        compose.mainClock.autoAdvance = false
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                StickersCategory(onTemplateSelected = { chosen = it })
            }
        }
        // Each check advances one frame so composition and loading can progress; waitUntil fails
        // after 5 s.
        compose.waitUntil(5000) {
            compose.mainClock.advanceTimeByFrame()
            // onAllNodesWithText gives an empty list instead of failing while the category isn't
            // shown yet.
            compose.onAllNodesWithText("Cats").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Dogs").assertExists()

        compose.onNodeWithText("Cats").performClick()
        assertEquals("Cats", chosen?.title)
    }
}
