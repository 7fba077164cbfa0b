/*
 * Exercises ProjectsRepoImpl on the Room database that DbModule builds with the app's image
 * loaders. One test saves two projects, then reads them back with and without their stage. It also
 * renames one and deletes the other, checking after each step what the list query and the
 * single-project query return.
 */
package com.ixnerex.fontly.data

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garlero.engine.scene.Stage
import com.ixnerex.commonandroid.di.ImageLoaderModule
import com.ixnerex.fontly.data.model.FontlyProject
import com.ixnerex.fontly.di.DbModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The projects store through ProjectsRepoImpl on the Room database, wired as the Dagger component wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProjectsRepoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * getProjectsDb takes the software URI sticker loader and the resource drawable loader, so
     * both are built from ImageLoaderModule exactly as the app provides them.
     */
    private val repo: ProjectsRepo = run {
        val images = ImageLoaderModule()
        val dbModule = DbModule()
        val db = dbModule.getProjectsDb(
            context,
            images.getSoftwareUriStickerLoader(context, images.provideImageLoader(context)),
            images.getResourceDrawableLoader(context)
        )
        ProjectsRepoImpl(dbModule.getProjectsDao(db))
    }

    @Test
    fun saveListRenameDelete() = runBlocking {
        repo.saveProject(FontlyProject("a", "First", Stage().apply { setViewPort(720, 1280) }))
        repo.saveProject(FontlyProject("b", "Second"))

        assertEquals(setOf("First", "Second"), repo.getAllProjectsWithoutStage().first().map { it.name }.toSet())
        // Only project "a" was given a stage, with a 720 by 1280 viewport, so its stored stage
        // elements must report a viewport width of 720.
        assertEquals(720f, repo.getProjectById("a").first()!!.stageElements!!.viewPortWidth)

        Thread.sleep(2) // rename stamps a later time than the saves
        repo.renameProject("b", "Renamed")
        // a renamed project moves to the top of the list
        assertEquals("Renamed", repo.getAllProjectsWithoutStage().first().first().name)

        // After "a" is deleted, its lookup emits null and the full list, which loads stages too,
        // holds only "b".
        repo.deleteProject("a")
        assertNull(repo.getProjectById("a").first())
        assertEquals(listOf("b"), repo.getAllProjects().first().map { it.id })
    }
}
