/*
 * Drives TextEditScreen and FontContainer through Compose tests over a real TextEditVM, FontsVM
 * and ColorPickerViewModel, and reads the results from the edited StageLabel. TextEditVM comes
 * from its generated factory. FontsVM and ColorPickerViewModel are placed in a hand-made
 * ViewModelStore, which reaches the screens through LocalViewModelStoreOwner. Before that, the
 * content API is pointed at a StubServer and the bundled fonts are initialised into the
 * repository. Because the screen never goes idle, time is moved forward explicitly with frames and
 * waitFrames. tearDown clears the property, closes the server and clears the stored view models.
 */
package com.garlero.textedit

import android.app.Application
import android.content.Context
import android.graphics.Paint
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.garlero.colorlist.ColorPickerViewModel
import com.garlero.colorlist.di.ColorDatabaseModule
import com.ixnerex.commonandroid.di.ImageLoaderModule
import com.ixnerex.fontly.FontsVM
import com.ixnerex.fontly.defaultFontEntity
import com.ixnerex.fontly.core.repo.DefaultBundledFontsConfig
import com.ixnerex.fontly.data.BundledContentInitializer
import com.ixnerex.fontly.data.CustomFontSettingsRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.di.ApiModule
import com.ixnerex.fontly.data.di.DbModule
import com.ixnerex.fontly.data.di.RepoModule
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import com.ixnerex.stubserver.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The text editor screen over TextEditVM and FontsVM, built as the Dagger component builds them:
 * what is typed, the size slider, the style panel and the font picked land in the edited label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextEditScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val module = ImageLoaderModule()
    /**
     * Built directly rather than through the store; the first test passes it to TextEditScreen
     * itself.
     */
    private val vm = TextEditVM_Factory.newInstance(
        context, module.getSoftwareUriStickerLoader(context, module.provideImageLoader(context))
    )

    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))

    // hiltViewModel() finds FontsVM and the colour list's ColorPickerViewModel already in the store
    private val owner = object : ViewModelStoreOwner {
        // The property is set first because the API and OkHttp clients used by
        // FontsContentRepoImpl are created right after it.
        override val viewModelStore = ViewModelStore().also {
            System.setProperty(ApiModule.CONTENT_BASE_URL_PROPERTY, server.baseUrl)
            val dbModule = DbModule()
            val apiModule = ApiModule()
            val repo = FontsContentRepoImpl(
                context, apiModule.getFontsApi(), dbModule.getContentDao(dbModule.getContentDb(context)),
                FilesManager(context, apiModule.getOkHttp()), CustomFontSettingsRepo(context), DefaultBundledFontsConfig()
            )
            // Bundled content is initialised before FontsVM is created over the same repository.
            BundledContentInitializer(repo).initialize()
            val factory = viewModelFactory { initializer { FontsVM(context, RepoModule().getFontsRepo(repo)) } }
            // Each provider get stores its vm under the class's default key, which is the key the
            // screens ask for.
            ViewModelProvider(it, factory)[FontsVM::class.java]
            val colors = ColorDatabaseModule.provideBookmarkedColorDao(ColorDatabaseModule.provideColorDatabase(context))
            // A second view model goes into the same store, built on the colour database's
            // bookmarked-colour DAO.
            ViewModelProvider(it, viewModelFactory { initializer { ColorPickerViewModel(colors) } })[ColorPickerViewModel::class.java]
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.CONTENT_BASE_URL_PROPERTY)
        server.close()
        // Clearing the store clears both stored view models.
        owner.viewModelStore.clear()
    }

    /** The screen polls the keyboard forever, so frames are advanced here rather than waited for. */
    private fun frames(millis: Long = 300) = compose.mainClock.advanceTimeBy(millis)

    /**
     * Each check moves the clock 50 ms, so the screen progresses in steps while waitUntil allows
     * up to 5 s of real time.
     */
    private fun waitFrames(done: () -> Boolean) = compose.waitUntil(5000) {
        frames(50)
        done()
    }

    @Test
    fun typedTextSizeStyleAndFontGoToTheLabel() {
        // With null no font is given; the new label is the single replayed target value.
        vm.createLabelAndSetTarget(null)
        val label = vm.targetStageLabel.replayCache.single()
        // Turned off before setContent, so frames run only through frames() and waitFrames.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                TextEditScreen(vm, showExtraOptions = true)
            }
        }
        frames()
        compose.onNode(hasSetTextAction()).performTextInput("Hi")
        // 1500 ms of frames lets the typed text reach the label.
        frames(1500)
        assertEquals("Hi", label.text)
        // 128 is the starting size, which is also why the caption below is "Font size 128".
        assertEquals(128f, label.textSize)

        // the size slider, just above its "Font size" caption, dragged to the left grows the text
        val caption = compose.onNodeWithText("Font size 128").fetchSemanticsNode().boundsInRoot
        // The drag starts 30 px above the caption's top at the root's horizontal centre, then
        // makes ten 20 px moves, 200 px to the left in all.
        compose.onRoot().performTouchInput {
            down(Offset(centerX, caption.top - 30f))
            repeat(10) { moveBy(Offset(-20f, 0f)) }
            up()
        }
        frames()
        // Only growth is asserted, not an exact size.
        assertTrue(label.textSize > 128f)

        // style: the alignment button steps centre -> right; the first preset puts a black canvas
        // behind the text
        compose.onNodeWithText("Style").performClick()
        frames()
        // With the Style panel open, the node described "icon" is the alignment button; one tap
        // moves centre to right.
        compose.onNodeWithContentDescription("icon").performClick()
        // The first node with the text "A" is taken as the first preset.
        compose.onAllNodesWithText("A")[0].performClick()
        frames()
        assertEquals(Paint.Align.RIGHT, label.textAlign)
        // 0xFF000000 is a Long literal; toInt keeps its low 32 bits, giving the signed Int for
        // opaque black that backgroundColor.color holds.
        assertEquals(0xFF000000.toInt(), label.backgroundColor.color)

        // fonts: the first font of the calligraphy tab
        compose.onNodeWithText("Tab fonts").performClick()
        frames()
        compose.onNodeWithText("Calligraphy fonts").performClick()
        waitFrames { compose.onAllNodesWithContentDescription("template image").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("template image")[0].performClick()
        // Waits until the label has a font path, which must then exist as a file.
        waitFrames { label.typeFacePath.isNotEmpty() }
        assertTrue(File(label.typeFacePath).exists())
    }

    @Test
    fun theStarOnAFontCellTogglesItInTheStarredTab() {
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                FontContainer(currentFontEntity = defaultFontEntity, hasPremium = true)
            }
        }
        // the star is the clickable inside a font cell's button
        val star = hasClickAction() and hasAnyAncestor(hasClickAction())
        compose.onNodeWithText("Calligraphy fonts").performClick()
        waitFrames { compose.onAllNodes(star).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(star)[0].performClick()
        // The first scrollable node is taken as the tab row and scrolled until the "Starred fonts"
        // tab is composed, since it may start off screen.
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText("Starred fonts"))
        compose.onNodeWithText("Starred fonts").performClick()
        // Exactly one star in the starred tab means only the font just starred is listed there.
        waitFrames { compose.onAllNodes(star).fetchSemanticsNodes().size == 1 }

        // tapped again in the starred tab, the font leaves it
        compose.onAllNodes(star)[0].performClick()
        // The empty-favourites title shows once the starred list has no fonts left.
        waitFrames { compose.onAllNodesWithText("Favorites empty title").fetchSemanticsNodes().isNotEmpty() }
    }
}
