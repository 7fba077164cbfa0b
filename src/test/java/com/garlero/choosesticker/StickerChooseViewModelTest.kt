/*
 * Tests StickerChooseViewModel. Its content flow picks between trending stickers, the chosen chip
 * and the typed search text. A media item selected through its Giphy callback is downloaded by
 * FilesManager and posted as a local file path on stickerSelectedEvents. The Giphy API URL is
 * pointed at a StubServer through a system property that is cleared, and the server closed, in
 * finally.
 */
package com.garlero.choosesticker

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.pagination.GPHContent
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Picking a GIF sticker: the grid's content follows the search text and the chosen chip, and a
 * picked sticker (found through the Giphy stand-in, answered by the stand-in server) is
 * downloaded and its file path sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerChooseViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun searchedStickerIsDownloadedWhenPicked() {
        val dataDir = File(javaClass.getResource("/stubdata")!!.toURI())
        val server = StubServer(dataDir)
        System.setProperty("giphy.api.url", server.baseUrl)
        try {
            val vm = StickerChooseViewModel(SavedStateHandle(), FilesManager(context, OkHttpClient()))
            // Before any chip or text is set, the content is the trending stickers.
            assertEquals(GPHContent.trendingStickers, runBlocking { vm.content.first() })
            vm.selectChip("LOVE")
            // A chip becomes a sticker search for the chip's text.
            assertEquals(GPHContent.searchQuery("LOVE", MediaType.sticker), runBlocking { vm.content.first() })
            // Typed text wins over the chip; clearing it goes back to the chip
            vm.setNewSearchText(TextFieldValue("happy cat"))
            val content = runBlocking { vm.content.first() }
            assertEquals("happy cat", content.searchQuery)
            vm.setNewSearchText(TextFieldValue(""))
            // Empty text falls back to the chip's query, not to trending.
            assertEquals("LOVE", runBlocking { vm.content.first() }.searchQuery)

            val picked = mutableListOf<String>()
            // observeForever receives values without a lifecycle owner; values are delivered only
            // when the main looper runs.
            vm.stickerSelectedEvents.observeForever { picked += it }
            // The single media loaded for "happy cat" is handed to the callback as if the user had
            // tapped it.
            vm.callBack.didSelectMedia(content.loadMedia().single())
            // Polls for up to 250 × 20 ms = 5 s, idling the main looper so the posted path reaches
            // the observer.
            for (i in 1..250) {
                if (picked.isNotEmpty()) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The downloaded file has the same bytes as the GIF the server holds.
            assertArrayEquals(File(dataDir, "giphy/files/dot.gif").readBytes(), File(picked.single()).readBytes())
        } finally {
            System.clearProperty("giphy.api.url")
            server.close()
        }
    }
}
