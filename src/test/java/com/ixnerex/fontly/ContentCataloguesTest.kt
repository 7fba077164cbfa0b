/*
 * Builds the colours, effects and filters repositories from the app's ApiModule and DbModule
 * against a server started for each test. It then reads each catalogue through its view model's
 * flows. The content base URL property is set as the server starts and cleared when it closes. The
 * local await polls a flow's first value, idling the main looper between tries, until the expected
 * state shows. The tests cover gradients, a failed first refresh, effect downloads with their
 * marks, and filters listed once their file is saved.
 */
package com.ixnerex.fontly

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixnerex.fontly.data.FilesManager
import com.ixnerex.fontly.data.api.ColorsApi
import com.ixnerex.fontly.data.di.ApiModule
import com.ixnerex.fontly.data.di.DbModule
import com.ixnerex.fontly.data.repo.ColorsRepo
import com.ixnerex.fontly.data.repo.EffectFileType
import com.ixnerex.fontly.data.repo.EffectsRepo
import com.ixnerex.fontly.data.repo.FiltersRepo
import com.ixnerex.stubserver.StubServer
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The colours, effects and filters catalogues through their view models and repos, built as the
 * Dagger component builds them, against the stand-in server's content backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentCataloguesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The stubdata folder is found as a classpath resource, so the test does not depend on the
     * working directory.
     */
    private val dataDir = File(javaClass.getResource("/stubdata")!!.toURI())
    /**
     * The base URL property is set as soon as the server exists, before any API is built from
     * apiModule.
     */
    private val server = StubServer(dataDir).also { System.setProperty(ApiModule.CONTENT_BASE_URL_PROPERTY, it.baseUrl) }
    private val apiModule = ApiModule()
    private val dbModule = DbModule()
    private val filesManager = FilesManager(context, apiModule.getOkHttp())

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.CONTENT_BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Reads the flow's first value and, while expected rejects it, idles the main looper, sleeps
     * 25 ms and reads again, at most 200 times or about 5 seconds; it returns the last value
     * whether or not it matched, so the caller's assertions report a mismatch.
     */
    private fun <T> await(flow: Flow<T>, expected: (T) -> Boolean): T {
        var value = runBlocking { flow.first() }
        for (i in 1..200) {
            if (expected(value)) break
            // Work posted to the main looper runs only when this test thread idles it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            value = runBlocking { flow.first() }
        }
        return value
    }

    @Test
    fun colorsAreLoadedWithTheirGradients() {
        val repo = ColorsRepo(context, dbModule.getColorsDao(dbModule.getColorsDb(context)), apiModule.getColorsApi())
        // Sorting by id gives the order the assertions expect, whatever order the flow delivers.
        val colors = await(ColorsVM(context, repo).colors) { it.size == 2 }.sortedBy { it.id }
        assertEquals(listOf(Color.BLACK, Color.RED), colors.map { it.color })
        // A colour with no gradient has a null end.
        assertEquals(listOf(null, Color.BLUE), colors.map { it.gradientEnd })
    }

    @Test
    fun failedColorsRefreshCrashesNothingAndALaterOneFillsTheList() {
        val uncaught = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Any exception escaping a background thread is collected here instead of ending the run,
        // so the test can assert that none occurred.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        try {
            val calls = AtomicInteger()
            val api = object : ColorsApi {
                override suspend fun getColors() =
                    if (calls.getAndIncrement() == 0) throw IOException("offline") else apiModule.getColorsApi().getColors()
            }
            val repo = ColorsRepo(context, dbModule.getColorsDao(dbModule.getColorsDb(context)), api)
            // Waits until the repository has made its first, failing call on its own, so the reads
            // that follow come after the failure.
            while (calls.get() == 0) Thread.sleep(10)
            // The list can only reach two colours through a call made after the failed one.
            val colors = await(repo.getColors()) { it.size == 2 }
            assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
            assertEquals(2, colors.size)
        } finally {
            // The earlier handler is restored even when an assertion fails, so other tests keep
            // their normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun effectFileIsDownloadedOnceAndMarked() {
        val repo = EffectsRepo(context, dbModule.getEffectsDao(dbModule.getEffectsDb(context)), apiModule.getEffectsApi(), filesManager)
        val vm = EffectsVM(context, repo)
        // The ids are sorted so the check does not depend on list order.
        assertEquals(listOf(100, 110), await(vm.allEffects) { it.size == 2 }.map { it.id }.sorted())
        assertEquals(listOf("Dust", "Light"), runBlocking { vm.getAllCategories().first() }.map { it.title }.sorted())

        // The square file is downloaded, and its contents are whatever the data folder holds for
        // it.
        val square = runBlocking { repo.getEffectFile(100, EffectFileType.SQUARE) }!!
        assertEquals("overlay", square.readText())
        // A file the server lacks gives no file and no mark; an unknown effect gives nothing
        assertNull(runBlocking { repo.getEffectFile(100, EffectFileType.STORY) })
        assertNull(runBlocking { repo.getEffectFile(999, EffectFileType.SQUARE) })
        // The downloaded mark reaches the flow later, so the list is polled until some effect
        // shows it, and then effect 100 is taken from it.
        val glow = await(vm.allEffects) { list -> list.any { it.squareIsDownloaded } }.single { it.id == 100 }
        // Only the square file was fetched, so only its flag is set; the failed story fetch leaves
        // the other flag false.
        assertEquals(true to false, glow.squareIsDownloaded to glow.storyIsDownloaded)
    }

    @Test
    fun onlyFiltersWithASavedFileAreListed() {
        val repo = FiltersRepo(context, dbModule.getFiltersDao(dbModule.getFiltersDb(context)), apiModule.getFiltersApi(), filesManager)
        // Once the list is not empty, single() requires that exactly one filter is listed.
        val filter = await(FiltersVM(context, repo).allFilters) { it.isNotEmpty() }.single()
        assertEquals(200, filter.id)
        // filePath!! asserts that a listed filter carries the path of its saved file.
        assertEquals("overlay", File(filter.filePath!!).readText())
        assertEquals(listOf("Warm"), runBlocking { repo.getAllCategories().first() }.map { it.title })
    }
}
