/*
 * Runs the link preview repository against a local StubServer serving the stubdata folder of the
 * test resources. Each page's link info is turned into a template card and added to a 1080 by 1920
 * stage. The checks flatten composition cards into leaf elements to read the card's texts and
 * sticker paths, and one check draws the stage to read a pixel. Every sticker load fails through
 * loader, so the cards are built with no image ever loaded.
 */
package com.ixnerex.fontly.ui.editor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.LayoutParams
import com.garlero.engine.scene.Stage
import com.garlero.engine.scene.composition.CompositionElement
import com.garlero.engine.scene.composition.templates.BasicWebsiteTemplateElement
import com.garlero.engine.scene.composition.templates.FbTemplateElement
import com.garlero.engine.scene.composition.templates.NewMusicTemplateElement
import com.garlero.engine.scene.sticker.StageSticker
import com.garlero.engine.scene.sticker.StickerLoader
import com.garlero.engine.scene.text.StageTextLayout
import com.ixnerex.linkpreview.LinkPreviewRepoImpl
import com.ixnerex.linkpreview.RepoModule
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import com.ixnerex.linkpreview.linkpreview.api.ApiModule
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetAppstoreApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetInstaApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetLinkPreviewApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetTwitterApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetYoutubeApiFactory
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkCardTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer
    private lateinit var repo: LinkPreviewRepo

    // Images of the pages live on hosts that can't be reached here, so every load fails.
    private val loader = StickerLoader { _, onError, _ -> onError() }

    @Before
    fun setUp() {
        // LINK_PREVIEW_URL must be set before ApiModule is created below, so that the APIs it
        // builds point at this server.
        server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        System.setProperty(ApiModule.LINK_PREVIEW_URL, server.baseUrl)
        val module = ApiModule()
        repo = RepoModule().getPreviewRepo(
            LinkPreviewRepoImpl(
                ApiModule_GetLinkPreviewApiFactory.getLinkPreviewApi(module),
                ApiModule_GetInstaApiFactory.getInstaApi(module),
                ApiModule_GetTwitterApiFactory.getTwitterApi(module),
                ApiModule_GetYoutubeApiFactory.getYoutubeApi(module),
                ApiModule_GetAppstoreApiFactory.getAppstoreApi(module),
            )
        )
    }

    @After
    fun tearDown() {
        // Clearing the property and closing the server keep the next test from reaching this
        // test's server.
        System.clearProperty(ApiModule.LINK_PREVIEW_URL)
        server.close()
    }

    /**
     * Recurses into CompositionElement children through iterateElements and returns the
     * non-composition elements in visiting order; any other element is returned as a list of
     * itself.
     */
    private fun leaves(el: BasicStageElement): List<BasicStageElement> =
        if (el is CompositionElement) ArrayList<BasicStageElement>().also { l -> el.iterateElements { l += leaves(it) } }
        else listOf(el)

    private fun texts(el: BasicStageElement) = leaves(el).filterIsInstance<StageTextLayout>().map { it.text }

    /**
     * mapNotNull drops stickers without a current path, so this lists paths, not sticker elements;
     * leaves counts those.
     */
    private fun images(el: BasicStageElement) = leaves(el).filterIsInstance<StageSticker>().mapNotNull { it.currentStickerPath }

    /** As FontlyEditorVM.addLinkTemplate does: the link's info, its card, the card centred on the stage. */
    private suspend fun addLink(stage: Stage, url: String): BasicStageElement =
        repo.getLinkInfo(url)!!.toTemplateElement(loader, context).also {
            // The card is added with LayoutParams(17) and true, which the test expects to centre
            // it: on the 1080 by 1920 viewport its bounds must centre at 540, 960 within one
            // pixel.
            stage.addElement(it, LayoutParams(17), true)
        }

    @Test
    fun linkInfoBecomesCardOnStage() = runBlocking {
        val stage = Stage().apply { setViewPort(1080, 1920) }
        val song = addLink(stage, server.baseUrl + "pages/song.html")
        assertTrue(song is NewMusicTemplateElement)
        assertTrue(texts(song).containsAll(listOf("Night Drive", "Lumen")))
        // The cover URL taken from the page stays as the sticker's path even though loader fails
        // every load.
        assertEquals(listOf("https://i.scdn.example/image/cover.jpg"), images(song))
        val b = RectF().also { song.getBoundsTransformed(it) }
        assertEquals(540f, b.centerX(), 1f)
        assertEquals(960f, b.centerY(), 1f)
        // The other design holds the same content once.
        (song as NewMusicTemplateElement).switchDesign()
        // After switchDesign, the title appears exactly once among the card's texts.
        assertEquals(1, texts(song).count { it == "Night Drive" })

        val blog = addLink(stage, server.baseUrl + "pages/blog.html")
        assertTrue(blog is BasicWebsiteTemplateElement)
        assertTrue(texts(blog).contains("Garden notes"))
        // The favicon path is resolved against the server's base URL.
        assertTrue(images(blog).contains(server.baseUrl + "favicon.ico"))
        val bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        stage.draw(Canvas(bmp), 0)
        blog.getBoundsTransformed(b)
        // The canvas starts black, so white at 400 px right of the card's centre and 12 px above
        // its bottom shows the card itself paints that spot; b is reused for the blog card's
        // bounds.
        assertEquals(Color.WHITE, bmp.getPixel(b.centerX().toInt() + 400, b.bottom.toInt() - 12))

        // A post whose image fails to load gets a card with its text and no picture.
        val post = addLink(stage, server.baseUrl + "pages/post.html")
        assertTrue(post is FbTemplateElement)
        assertTrue(texts(post).contains("Fresh bread every morning"))
        // The test expects exactly one StageSticker leaf in the post card, although its image
        // failed to load.
        assertEquals(1, leaves(post).count { it is StageSticker })
    }
}
