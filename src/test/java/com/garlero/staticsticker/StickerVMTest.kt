/*
 * Checks StickerVM over StickerContentRepoImpl with the stickers API answered by a StubServer:
 * category sorting, search, the stickers of one category, and starred favourites. The vm is built
 * lazily, so the base-URL property is set only when a test first uses it, after the server exists.
 * awaitValue keeps reading the current value of a flow and idles the main looper between reads
 * until a predicate holds. tearDown clears the property and closes the server.
 */
package com.garlero.staticsticker

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.garlero.staticsticker.data.di.ApiModule
import com.garlero.staticsticker.data.di.DbModule
import com.garlero.staticsticker.data.di.RepoModule
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl
import com.ixnerex.commonandroid.utils.enums.SortType
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Sticker categories and stickers through StickerVM and StickerContentRepoImpl, built as the
 * Dagger component builds them, with the stickers API answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerVMTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
    /**
     * Lazy so the property is set just before ApiModule builds the stickers API.
     */
    private val vm by lazy {
        System.setProperty(ApiModule.STICKERS_BASE_URL_PROPERTY, server.baseUrl)
        val dbModule = DbModule()
        val repo = StickerContentRepoImpl(
            context, ApiModule().getStickersApi(), dbModule.getStickerDao(dbModule.getContentDb(context))
        )
        StickerVM(context, RepoModule().getStickerRepo(repo), OkHttpClient())
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.STICKERS_BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Each read takes first() under a 5 s timeout, which throws if the flow emits nothing. The
     * retries add 250 rounds of 20 ms. The last value read is returned even if expected never
     * held, so the assertion shows what was seen.
     */
    private fun <T> awaitValue(flow: Flow<T>, expected: (T) -> Boolean): T {
        var value = runBlocking { withTimeout(5000) { flow.first() } }
        for (i in 1..250) {
            if (expected(value)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = runBlocking { withTimeout(5000) { flow.first() } }
        }
        return value
    }

    @Test
    fun categoriesAreLoadedSortedAndSearched() {
        // NEW puts the latest category first
        vm.setNewSortOrder(SortType.NEW)
        // Also waits for id 2 to be first, since an earlier emission may be empty or still in the
        // previous order.
        val categories = awaitValue(vm.stickerCategoriesUiData) { it.size == 2 && it.first().id == 2 }
        assertEquals(listOf("Dogs", "Cats"), categories.map { it.title })
        assertEquals(listOf(true, false), categories.map { it.premium })

        // POPULAR follows the server's positions
        vm.setNewSortOrder(SortType.POPULAR)
        // Under POPULAR the ids come as 1 then 2.
        assertEquals(listOf(1, 2), awaitValue(vm.stickerCategoriesUiData) { it.first().id == 1 }.map { it.id })

        // The upper-case query still matches "Cats", so search ignores case.
        vm.search("CAT")
        assertEquals(listOf("Cats"), awaitValue(vm.stickerCategoriesUiData) { it.size == 1 }.map { it.title })
    }

    @Test
    fun stickersOfACategoryComeNewestFirst() {
        // The category's two stickers, with id 12 before 11.
        val stickers = awaitValue(vm.getStickersForCategory(1)) { it.size == 2 }
        assertEquals(listOf(12, 11), stickers.map { it.id })
        assertEquals("https://img.example/12.png", stickers.first().imageUrl)
    }

    @Test
    fun starredCategoriesAreTheFavourites() {
        awaitValue(vm.stickerCategoriesUiData) { it.size == 2 }
        // Waits for the categories to load first, so the star is applied to a row that exists.
        vm.changeStarredState(1, true)
        assertEquals(listOf(1), awaitValue(vm.favouriteStickerCategoriesUiData) { it.isNotEmpty() }.map { it.id })
        vm.changeStarredState(1, false)
        assertEquals(emptyList<Int>(), awaitValue(vm.favouriteStickerCategoriesUiData) { it.isEmpty() }.map { it.id })
    }
}
