/*
 * Writes a small template catalogue as JSON files into a temporary folder served by StubServer,
 * syncs CustomTemplatesRepo from it, then checks the home grid and the single-category view models
 * built on the synced data. The grid test covers category order, search and starring. The category
 * test covers a synced category, the built-in popular one and the built-in links list. The folder,
 * server and repository are lazy so that the TemporaryFolder rule has created its root before any
 * of them is used.
 */
package com.ixnerex.fontly.ui.templates

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.garlero.customtemplates.CustomTemplatesRepo
import com.garlero.customtemplates.api.CustomTemplatesNetworkConfig
import com.garlero.customtemplates.di.ApiModule
import com.garlero.customtemplates.di.DbModule
import com.garlero.customtemplates.usecase.GetAllCategoriesAndTemplatesUseCase
import com.garlero.customtemplates.usecase.GetTemplatesForCategoryUseCase
import com.garlero.network.firebase.FirebaseTokenProvider
import com.garlero.network.interceptors.auth.FirebaseAuthInterceptor
import com.ixnerex.fontly.ui.templates.story.TemplateDataWrapper
import com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM
import com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * The story templates of the home screen through TemplatesGridVM and TemplatesCategoryVM, built as
 * the Dagger component builds them, on the custom templates synced from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplatesHomeTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Created on first use, after the rule has run, inside the rule's root folder.
     */
    private val dataDir by lazy { folder.newFolder("customtemplates") }
    /**
     * The server serves the parent of dataDir, so the JSON files are reached under a
     * customtemplates path.
     */
    private val server by lazy { StubServer(dataDir.parentFile!!) }
    /**
     * Built as in the app, except that the network config points the templates API at the local
     * server.
     */
    private val repo by lazy {
        val config = object : CustomTemplatesNetworkConfig {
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
     * Reads the flow's first value, each read limited to five seconds, and rereads up to 200 times
     * with the main looper idled and 20 ms sleeps until expected holds. It returns the last value
     * even if expected never held, leaving the check to the caller.
     */
    private fun <T> awaitValue(flow: Flow<T>, expected: (T) -> Boolean): T {
        var value = runBlocking { withTimeout(5000) { flow.first() } }
        for (i in 1..200) {
            if (expected(value)) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = runBlocking { withTimeout(5000) { flow.first() } }
        }
        return value
    }

    private fun syncCatalogue() {
        // Sale has position 0 and Quotes position 1, so the grid lists c2 before c1.
        File(dataDir, "categories.json").writeText(
            """[{"id":"c1","name":"Quotes","position":1,"created_at":"x","updated_at":"x"},
                {"id":"c2","name":"Sale","position":0,"created_at":"x","updated_at":"x"}]"""
        )
        // Popular holds only t1.
        File(dataDir, "popular.json").writeText("""[{"id":"t1","order":1}]""")
        // t1 and t2 belong to c1 with titles "Quote 1" and "Quote 2", and t3 "Big sale" belongs to
        // c2. Each timestamp's seconds equal the index, so t3 is the newest.
        File(dataDir, "templates.json").writeText((1..3).joinToString(",", "[", "]") { i ->
            """{"id":"t$i","title":"${if (i == 3) "Big sale" else "Quote $i"}","gif":"g","video":"v","thumbnail":"th$i",
               "original":"o","meta":"{}","order":0,"categories":["${if (i == 3) "c2" else "c1"}"],
               "created_at":"2024-01-01T00:00:0$i.000Z","updated_at":"2024-01-01T00:00:0$i.000Z"}"""
        })
        // update pulls the catalogue from the server, and the wait ends once all three templates
        // are stored.
        repo.update()
        awaitValue(repo.getAllTemplates()) { it.size == 3 }
    }

    @Test
    fun gridListsCategoriesSearchesAndStarsTemplates() {
        syncCatalogue()
        val vm = TemplatesGridVM(context, GetAllCategoriesAndTemplatesUseCase(repo, context))

        val all = awaitValue(vm.categoriesWithTemplates) { list -> list.any { it.categoryId == "c1" } }
        // Built-in popular and latest come first, then synced categories by position, then the
        // built-in story_collage and story_links.
        assertEquals(listOf("popular", "latest", "c2", "c1", "story_collage", "story_links"), all.map { it.categoryId })
        // Sorted, because the order of templates inside a category is not part of the check.
        assertEquals(listOf("Quote 1", "Quote 2"), all.single { it.categoryId == "c1" }.templates.map { it.title }.sorted())

        // the query keeps only matching templates; categories left empty drop out
        vm.search("SALE")
        val found = awaitValue(vm.categoriesWithTemplates) { list -> list.none { it.categoryId == "c1" } }
        assertEquals(listOf("latest", "c2"), found.map { it.categoryId })
        // Clearing the query restores the full list before the starring checks.
        vm.search("")

        // favourites: a custom template and a link are starred, then the link again unstarred
        vm.toggleStarred("t3", false)
        vm.toggleStarred("story_link_2", false)
        assertEquals(setOf("t3"), awaitValue(vm.starredCustomTemplates) { it.isNotEmpty() }.map { it.id }.toSet())
        // The built-in link story_link_2 must come back with the title "Youtube".
        assertEquals(listOf("Youtube"), awaitValue(vm.starredLinks) { it.isNotEmpty() }.map { it.title })
        vm.toggleStarred("story_link_2", true)
        assertEquals(emptyList<Any>(), awaitValue(vm.starredLinks) { it.isEmpty() })
    }

    @Test
    fun categoryScreenShowsOneCategoryOrABuiltInOne() {
        syncCatalogue()
        val useCase = GetTemplatesForCategoryUseCase(repo, context)
        fun categoryVM(id: String, title: String) = TemplatesCategoryVM(
            context, SavedStateHandle(mapOf("categoryId" to id, "categoryTitle" to title)), useCase
        )

        // Category id and title come from the SavedStateHandle keys "categoryId" and
        // "categoryTitle", as the screen's arguments would supply them.
        val quotes = awaitValue(categoryVM("c1", "Quotes").categoryTemplates) { it.templates.size == 2 }
        assertEquals("Quotes", quotes.title)
        assertEquals(listOf("t1", "t2"), quotes.templates.map { it.templateId }.sorted())
        // The always-true predicate takes the first value; popular is filled from popular.json,
        // which names only t1.
        assertEquals(listOf("t1"), awaitValue(categoryVM("popular", "Popular").categoryTemplates) { true }.templates.map { it.templateId })

        val links = awaitValue(categoryVM("story_links", "Links").categoryTemplates) { true }
        // story_links does not come from the synced catalogue: the test expects 17 templates, all
        // of type Link.
        assertEquals(17, links.templates.size)
        assertEquals(true, links.templates.all { it is TemplateDataWrapper.Link })
    }
}
