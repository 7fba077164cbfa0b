/*
 * Tests CustomTemplatesRepo and its use cases against a StubServer that serves catalogue files the
 * test writes into a temporary folder. update pulls categories, the popular list and the templates
 * into the Room database. The getter flows fill in asynchronously, so values are polled until they
 * match. The use cases group the templates into the reserved "popular" and "latest" lists plus one
 * list per category, or return the templates of a single one.
 */
package com.garlero.customtemplates

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig
import com.garlero.customtemplates.di.ApiModule
import com.garlero.customtemplates.di.DbModule
import com.garlero.customtemplates.usecase.GetAllCategoriesAndTemplatesUseCase
import com.garlero.customtemplates.usecase.GetTemplatesForCategoryUseCase
import com.garlero.network.firebase.FirebaseTokenProvider
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The custom-templates sync and lists through CustomTemplatesRepo and its use cases, built as the
 * Dagger component builds them, against the stand-in server's custom-templates backend. The
 * catalogue (120 templates, so three pages of 50) is written by the test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomTemplatesRepoTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Lazy because the TemporaryFolder rule creates its root only when the test starts; newFolder
     * fails if called earlier.
     */
    private val dataDir by lazy { folder.newFolder("customtemplates") }
    /**
     * The server serves the parent folder, so the files written below appear under the
     * customtemplates path.
     */
    private val server by lazy { StubServer(dataDir.parentFile!!) }
    private val repo by lazy {
        val config = object : CustomTemplatesNetworkConfig {
            // The API base URL is the server's, so requests reach the written catalogue.
            override val baseUrl = server.baseUrl
        }
        val dbModule = DbModule()
        CustomTemplatesRepo(
            ApiModule().customTemplatesApi(FirebaseAuthInterceptor(FirebaseTokenProvider()), config),
            dbModule.templatesDao(dbModule.getTemplatesDb(context))
        )
    }

    @After
    fun tearDown() = server.close()

    /**
     * Every template is in c1; those with i divisible by 3 are also in c2, so among t0..t8 that is
     * t0, t3 and t6.
     */
    private fun template(i: Int, updated: String = date(i), title: String = "T$i") =
        """{"id":"t$i","title":"$title","gif":"g$i","video":"v$i","thumbnail":"th$i","original":"o$i","meta":"{}",
           "order":0,"categories":${if (i % 3 == 0) """["c1","c2"]""" else """["c1"]"""},
           "created_at":"${date(i)}","updated_at":"$updated"}"""

    /**
     * The index sets minutes and seconds, so i = 119 gives 01:59; timestamps grow with i.
     */
    private fun date(i: Int) = "2024-01-01T00:%02d:%02d.000Z".format(i / 60, i % 60)

    private fun writeCatalogue(templates: List<String>) {
        File(dataDir, "categories.json").writeText(
            """[{"id":"c1","name":"All","position":1,"created_at":"x","updated_at":"x"},
                {"id":"c2","name":"Thirds","position":0,"created_at":"x","updated_at":"x"}]"""
        )
        // "gone" names no template, so it must be left out of the popular list.
        File(dataDir, "popular.json").writeText("""[{"id":"t5","order":1},{"id":"t7","order":3},{"id":"gone","order":2}]""")
        File(dataDir, "templates.json").writeText(templates.joinToString(",", "[", "]"))
    }

    /**
     * Re-reads the flow's first value every 25 ms for up to 5 s; if nothing matches, the last
     * value is returned so the assertion shows what was actually stored.
     */
    private fun <T> await(flow: Flow<T>, expected: (T) -> Boolean): T {
        var value = runBlocking { flow.first() }
        for (i in 1..200) {
            if (expected(value)) break
            Thread.sleep(25)
            value = runBlocking { flow.first() }
        }
        return value
    }

    @Test
    fun syncLoadsCategoriesPopularAndEveryPageThenOnlyChangedTemplates() {
        // 120 templates are served as three pages: 50, 50 and 20.
        writeCatalogue((0 until 120).map { template(it) })
        repo.update()
        assertEquals(120, await(repo.getAllTemplates()) { it.size == 120 }.size)

        val all = await(GetAllCategoriesAndTemplatesUseCase(repo, context)(Unit)) { map -> map.keys.any { it.id == "c2" } }
        // Sorted by position, the reserved popular and latest come before c2 (position 0) and c1
        // (position 1).
        assertEquals(listOf("popular", "latest", "c2", "c1"), all.keys.sortedBy { it.position }.map { it.id })
        // t7 (order 3) comes before t5 (order 1), and "gone" is dropped.
        assertEquals(listOf("t7", "t5"), all.entries.single { it.key.id == "popular" }.value.map { it.id })
        // latest holds the twelve newest templates, t119 down to t108.
        assertEquals((119 downTo 108).map { "t$it" }, all.entries.single { it.key.id == "latest" }.value.map { it.id })
        assertEquals(120, all.entries.single { it.key.id == "c1" }.value.size)

        // Details are fetched when first asked for, and dropped when their template changes
        assertEquals("o3", runBlocking { repo.getTemplateDetails("t3").first() }.original)
        // Only t3 changes: it gets a later updated_at and the title "New".
        writeCatalogue((0 until 120).map { if (it == 3) template(3, "2024-02-01T00:00:00.000Z", "New") else template(it) })
        repo.update()
        assertEquals("New", await(repo.getAllTemplates()) { list -> list.any { it.title == "New" } }.single { it.id == "t3" }.title)
        // A second DAO over the same context sees the database the repo wrote to.
        val dao = DbModule().let { it.templatesDao(it.getTemplatesDb(context)) }
        // t3's details were stored by the call above; the change should remove them, so this waits
        // for null.
        assertNull(await(dao.getCustomTemplateDetails("t3")) { it == null })
        // Both categories still exist after the second sync.
        assertEquals(listOf("c1", "c2"), runBlocking { dao.getAllCategoriesWithTemplates().first() }.map { it.category.id }.sorted())
    }

    @Test
    fun categoryTemplatesComeFromTheLinksAndTheReservedIds() {
        writeCatalogue((0 until 9).map { template(it) })
        repo.update()
        val forCategory = GetTemplatesForCategoryUseCase(repo, context)
        // Sorted before comparing, because the order within a category is not checked here.
        assertEquals(listOf("t0", "t3", "t6"), await(forCategory("c2")) { it.size == 3 }.map { it.id }.sorted())
        assertEquals(listOf("t7", "t5"), await(forCategory("popular")) { it.size == 2 }.map { it.id })
        // With only nine templates, latest holds all of them, newest first.
        assertEquals((8 downTo 0).map { "t$it" }, runBlocking { forCategory("latest").first() }.map { it.id })
        // An unknown category id yields an empty list rather than an error.
        assertTrue(runBlocking { forCategory("nope").first() }.isEmpty())
    }
}
