/*
 * Tests FontsVM and FontsContentRepoImpl against a Robolectric database and, for server fonts, a
 * StubServer serving the stubdata resources. The DAO is built when the test is constructed. The
 * repo and view model are lazy, so withContentServer can set the content base URL property before
 * the first access builds the API client. Rows are put straight into the DAO in the repo's own
 * form, so listing, sorting and starring can be checked without a server. awaitValue bridges the
 * view model's main-looper coroutines and the test thread by idling the looper between reads.
 */
package com.ixnerex.fontly

import com.ixnerex.commonandroid.utils.enums.SortType
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixnerex.fontly.core.entity.CacheStatus
import com.ixnerex.fontly.core.repo.DefaultBundledFontsConfig
import com.ixnerex.fontly.data.BundledContentInitializer
import com.ixnerex.fontly.data.CustomFontSettingsRepo
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.api.dto.fonts.GetFontsRespItem
import com.ixnerex.fontly.data.convert.toFontDbEntity
import com.ixnerex.fontly.data.db.FontsDao
import com.ixnerex.fontly.data.db.model.fonts.DownloadedFont
import com.ixnerex.fontly.data.di.ApiModule
import com.ixnerex.fontly.data.di.DbModule
import com.ixnerex.fontly.data.di.RepoModule
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fonts catalogue through FontsVM and FontsContentRepoImpl, built as the Dagger component
 * builds them. Fonts the server would list are put in the database the way the repo stores them,
 * or served by the stand-in server (StubServer) from the test data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontsVMTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dbModule = DbModule()
    private val apiModule = ApiModule()
    /**
     * Built eagerly when the test is constructed, so the database exists before any repo or view
     * model.
     */
    private val dao: FontsDao = dbModule.getContentDao(dbModule.getContentDb(context))
    // Built on first use, so a test can point the fonts API at the stand-in server first
    private val repo by lazy {
        FontsContentRepoImpl(
            context, apiModule.getFontsApi(), dao, FilesManager(context, apiModule.getOkHttp()),
            CustomFontSettingsRepo(context), DefaultBundledFontsConfig()
        )
    }
    /**
     * The view model gets the repo through RepoModule's provider, as the app's component wires it.
     */
    private val vm by lazy { FontsVM(context, RepoModule().getFontsRepo(repo)) }

    /** Lets the view model's coroutines run on the main looper until the flow shows what is expected. */
    private fun <T> awaitValue(flow: Flow<T>, expected: (T) -> Boolean): T {
        // Each read takes the flow's current first value, failing with a timeout if none arrives
        // within 5 seconds.
        var value = runBlocking { withTimeout(5000) { flow.first() } }
        // Up to 200 rounds of looper idle and a 20 ms sleep; the last value is returned even when
        // it never matched, so the caller's assertion shows what was there.
        for (i in 1..200) {
            if (expected(value)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = runBlocking { withTimeout(5000) { flow.first() } }
        }
        return value
    }

    @Test
    fun bundledFontsAreImportedAtFirstStartOnce() {
        // Imports the bundled fonts the way the app does at first start.
        BundledContentInitializer(repo).initialize()

        // The bundled font is id 1, titled Garden, and is marked available offline once imported.
        val font = awaitValue(vm.defaultFont()) { it.cacheStatus == CacheStatus.AvailableOffline }
        assertEquals(1, font.id)
        assertEquals("Garden", font.title)
        assertEquals(CacheStatus.AvailableOffline, font.cacheStatus)
        val garden = context.resources.openRawResource(com.ixnerex.fontly.data.R.raw.garden).use { it.readBytes() }
        // The stored file must hold the same bytes as the raw garden resource.
        val file = runBlocking { vm.getFontFile(1) }!!
        assertArrayEquals(garden, file.readBytes())
        // Looking the font up by its file's absolute path must lead back to id 1.
        assertEquals(1, runBlocking { vm.getFontEntityByPath(file.absolutePath) }?.id)

        // The imported version is recorded: a later start does not import the fonts again
        runBlocking {
            repo.removeFontById(1)
            repo.initBundledContent()
        }
        // After the font is removed and initialization runs again, the list stays empty because
        // the import is not repeated.
        assertTrue(runBlocking { repo.getFonts().first() }.isEmpty())
    }

    @Test
    fun starredFontsAreTheFavourites() {
        // Two server fonts, ids 5 and 6, at positions 0 and 1.
        runBlocking { dao.insertAllFonts(listOf(serverFont(5, position = 0), serverFont(6, position = 1))) }

        vm.changeStarredState(6, true)
        // Only the starred font 6 is a favourite.
        assertEquals(listOf(6), awaitValue(vm.favouriteFonts) { it.isNotEmpty() }.map { it.id })
        // The star also shows on the same font in the calligraphy list.
        assertTrue(runBlocking { vm.calligraphyFonts.first() }.single { it.id == 6 }.starred)

        vm.changeStarredState(6, false)
        assertTrue(awaitValue(vm.favouriteFonts) { it.isEmpty() }.isEmpty())
    }

    @Test
    fun fontsAreSplitByColorsAndSortedByTheChosenOrder() {
        runBlocking {
            dao.insertAllFonts(
                listOf(
                    serverFont(1, position = 2, createdAt = "2024-03-01T00:00:00"),
                    serverFont(2, position = 0, createdAt = "2024-01-01T00:00:00"),
                    serverFont(3, position = 1, createdAt = "2024-02-01T00:00:00"),
                    serverFont(4, position = 0, colors = listOf("#ff0000")),
                )
            )
        }
        // The default order is by position: positions 0, 1, 2 belong to ids 2, 3, 1. Font 4 has
        // colors, so it is listed only among the colour fonts.
        assertEquals(listOf(2, 3, 1), runBlocking { vm.calligraphyFonts.first() }.map { it.id })
        assertEquals(listOf(4), runBlocking { vm.colorsFonts.first() }.map { it.id })

        vm.sortFonts(SortType.NEW.ordinal)
        // NEW orders by createdAt from newest: font 1's is the latest and font 2's the earliest,
        // giving 1, 3, 2.
        assertEquals(listOf(1, 3, 2), runBlocking { vm.calligraphyFonts.first() }.map { it.id })
        // The lists without a sort choice keep the server's order
        assertEquals(listOf(2, 3, 1), runBlocking { vm.calligraphyFontsSortedByDefault.first() }.map { it.id })
    }

    @Test
    fun customFontIsImportedUnderTheNameGiven() {
        // Four arbitrary bytes: the import only copies the file, and the test compares the bytes
        // afterwards.
        val picked = File(context.cacheDir, "Picked-Font.ttf").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

        vm.addCustomFont(Uri.fromFile(picked), "My Font")
        val custom = awaitValue(vm.customFonts) { it.singleOrNull()?.cacheStatus == CacheStatus.AvailableOffline }.single()
        // The first custom font takes id 10000.
        assertEquals(10000, custom.id)
        assertEquals("My Font", custom.title)
        assertEquals(CacheStatus.AvailableOffline, custom.cacheStatus)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), runBlocking { vm.getFontFile(10000) }!!.readBytes())
        // Custom fonts do not show up in the calligraphy list.
        assertTrue(runBlocking { vm.calligraphyFonts.first() }.isEmpty())

        // Each added font takes the next id
        awaitValue(CustomFontSettingsRepo(context).settings) { it.nextFontId == 1 }
        // The second add starts only once the settings show nextFontId 1, and it takes id 10001.
        vm.addCustomFont(Uri.fromFile(picked), "Second")
        assertEquals(listOf(10000, 10001), awaitValue(vm.customFonts) { it.size == 2 }.map { it.id })

        // Removal drops the font from the list and its file lookup then returns null.
        vm.removeCustomFont(10000)
        assertEquals(listOf(10001), awaitValue(vm.customFonts) { it.size == 1 }.map { it.id })
        assertNull(runBlocking { vm.getFontFile(10000) })
    }

    @Test
    fun serverFontIsListedAndDownloadedWithProgress() {
        withContentServer { dataDir ->
            val font = awaitValue(vm.calligraphyFonts) { it.isNotEmpty() }.single()
            assertEquals(7, font.id)
            assertEquals("Roboto Thin", font.title)

            // Progress values are nullable; null marks no download running.
            val progress = mutableListOf<Int?>()
            val file = runBlocking {
                // An unconfined launch starts collecting at once inside runBlocking, so the
                // watcher is subscribed before the download begins.
                val watch = launch(Dispatchers.Unconfined) { repo.getFontDownloadProgress(7).collect { progress += it } }
                // The watcher is cancelled after the file returns; runBlocking would otherwise
                // wait forever for the endless collection.
                vm.getFontFile(7).also { watch.cancel() }
            }
            assertArrayEquals(File(dataDir, "fonts/files/roboto_thin.ttf").readBytes(), file!!.readBytes())
            // A run starts at null, then 0, and ends at 100, then null.
            assertEquals(listOf(null, 0), progress.take(2))
            assertEquals(listOf(100, null), progress.takeLast(2))
        }
    }

    @Test
    fun fontLeftInProgressIsDownloadedAgain() {
        withContentServer { dataDir ->
            awaitValue(vm.calligraphyFonts) { it.isNotEmpty() }
            // A cached-font row marked in progress, as a download cut short would leave it.
            runBlocking { dao.insertCachedFont(DownloadedFont(id = 7, inProgress = true)) }

            // The in-progress row is not taken as a finished file: the font is fetched again.
            val file = runBlocking { vm.getFontFile(7) }
            assertArrayEquals(File(dataDir, "fonts/files/roboto_thin.ttf").readBytes(), file?.readBytes())
            // The finished download clears the in-progress flag.
            assertEquals(false, runBlocking { dao.getFont(7) }?.cachedFont?.inProgress)
        }
    }

    private fun withContentServer(block: (File) -> Unit) {
        val dataDir = File(javaClass.getResource("/stubdata")!!.toURI())
        val server = StubServer(dataDir)
        // Must be set before repo is first used, since the lazy repo reads the API when it is
        // built.
        System.setProperty(ApiModule.CONTENT_BASE_URL_PROPERTY, server.baseUrl)
        try {
            block(dataDir)
        } finally {
            System.clearProperty(ApiModule.CONTENT_BASE_URL_PROPERTY)
            server.close()
        }
    }

    /**
     * Builds a DTO with title "Font N" and converts it with the repo's own mapping before
     * insertion.
     */
    private fun serverFont(id: Int, position: Int, createdAt: String? = null, colors: List<String>? = null) =
        GetFontsRespItem(
            id = id, title = "Font $id", fileUrl = "https://fonts.example/$id.ttf", position = position,
            createdAt = createdAt, colors = colors
        ).toFontDbEntity()
}
