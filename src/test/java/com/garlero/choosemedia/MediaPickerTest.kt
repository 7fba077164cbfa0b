/*
 * Exercises the media picker's data side. It loads the first page of the Pexels and Unsplash
 * repositories through MediaPagingSource against a StubServer. It downloads a picked web image
 * through MediaDownloadVm. It fills and empties MultiItemsWrapper slots, with and without
 * keepOrder. The server's base URL reaches NetworkModule through system properties that are
 * cleared after each test.
 */
package com.garlero.choosemedia

import android.app.Application
import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.garlero.choosemedia.data.MediaFilesManager
import com.garlero.choosemedia.multi.MultiItemsWrapper
import com.garlero.choosemedia.ui.MediaDownloadVm
import com.garlero.choosemedia.ui.MediaResource
import com.garlero.images.MediaPagingSource
import com.garlero.images.di.NetworkModule
import com.garlero.images.pexels.PexelsImagesVm
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The media picker's web tabs (Pexels, Unsplash) answered by the stand-in server, its multi-pick
 * slots, and the download of a picked web image before it is returned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Response and file data come from the /stubdata test resources.
     */
    private val dataDir = File(javaClass.getResource("/stubdata")!!.toURI())
    /**
     * The properties are set while the server is built, before the module field below is created,
     * so the APIs it provides point at the server.
     */
    private val server = StubServer(dataDir).also {
        System.setProperty(NetworkModule.PEXELS_URL_PROPERTY, it.baseUrl)
        System.setProperty(NetworkModule.UNSPLASH_URL_PROPERTY, it.baseUrl)
    }
    private val module = NetworkModule()

    @After
    fun tearDown() {
        System.clearProperty(NetworkModule.PEXELS_URL_PROPERTY)
        System.clearProperty(NetworkModule.UNSPLASH_URL_PROPERTY)
        server.close()
    }

    /**
     * Loads only the refresh page: a null key asks for the first page, with a load size of 2 and
     * no placeholders.
     */
    private fun firstPage(loadPage: suspend (Int, Int) -> List<com.garlero.images.MediaItem>) = runBlocking {
        MediaPagingSource(loadPage).load(PagingSource.LoadParams.Refresh(null, 2, false))
    }

    @Test
    fun webSearchResultsArePickedAndDownloadedBeforeReturn() {
        val repo = module.providePexelsRepo(module.providePexelsApi())
        // The search text the grid shows is the one the pager searches for
        val vm = PexelsImagesVm(context, repo)
        vm.setNewSearchText(TextFieldValue("beach"))
        assertEquals("beach", vm.query.value.text)

        // Photo 3 also matches but lacks its sizes, so it is left out; one item ends the pages
        val page = firstPage { page, perPage -> repo.getPhotos(vm.query.value.text, page, perPage) } as PagingSource.LoadResult.Page
        val item = page.data.single()
        assertTrue(item.fullUri.toString().endsWith("/pexels/files/beach.svg"))
        assertNull(page.nextKey)
        // Curated photos: two per page, so another page follows
        assertEquals(2, firstPage { p, n -> repo.getPhotos("", p, n) }.let { (it as PagingSource.LoadResult.Page).nextKey })

        val unsplash = module.provideUnsplashRepo(module.provideUnsplashApi())
        assertEquals(listOf("https://images.example/u2.jpg"), runBlocking { unsplash.getPhotos("apple tree", 1, 10) }.map { it.fullUri.toString() })

        // A picked web image is downloaded; a failed download gives an error, not a file
        val downloader = MediaDownloadVm(context, MediaFilesManager(context), OkHttpClient())
        // downloadImage emits a flow of states; the last one holds the saved file's Uri.
        val done = runBlocking { downloader.downloadImage(item.fullUri.toString()).toList() }.last()
        val file = File((done as MediaDownloadVm.DownloadedFile.Success).url.path!!)
        assertArrayEquals(File(dataDir, "pexels/files/beach.svg").readBytes(), file.readBytes())
        // A file the server lacks yields a single Error and no Success.
        val missing = runBlocking { downloader.downloadImage(server.baseUrl + "pexels/files/none.svg").toList() }
        assertTrue(missing.single() is MediaDownloadVm.DownloadedFile.Error)
    }

    @Test
    fun multiPickFillsSlotsUpToTheCount() {
        // Two slots, so a third pick is refused and the count stays at 2.
        val wrapper = MultiItemsWrapper(2)
        assertTrue(wrapper.chooseItem("a", MediaResource.BackgroundUrl("a")))
        assertTrue(wrapper.chooseItem("b", MediaResource.BackgroundUrl("b")))
        assertFalse(wrapper.chooseItem("c", MediaResource.BackgroundUrl("c")))
        assertEquals(2, wrapper.selectedCount)

        // Picking an item again takes it out; the items after it move up
        wrapper.chooseItem("a", MediaResource.BackgroundUrl("a"))
        // An emptied slot shows the key "null".
        assertEquals(listOf("b", "null"), wrapper.list.map { it.key })

        // With keepOrder the others keep their slots
        val ordered = MultiItemsWrapper(3, keepOrder = true)
        listOf("a", "b", "c").forEach { ordered.chooseItem(it, MediaResource.BackgroundUrl(it)) }
        ordered.remove("a")
        // With keepOrder, removing "a" leaves its slot empty instead of shifting "b" and "c" up.
        assertEquals(listOf("null", "b", "c"), ordered.list.map { it.key })
        ordered.chooseItem("d", MediaResource.BackgroundUrl("d"))
        // The new item takes the first empty slot, which is index 0.
        assertEquals(0, ordered.indexOf("d"))
    }
}
