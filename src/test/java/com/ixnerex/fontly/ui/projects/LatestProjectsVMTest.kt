/*
 * Saves two projects through ProjectsRepoImpl on the Room database, then builds LatestProjectsVM
 * on that repository. The test checks that allProjects lists the projects newest first and loses
 * one after deleteProject. The list updates later, so awaitNames polls while idling the main
 * looper.
 */
package com.ixnerex.fontly.ui.projects

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ixnerex.commonandroid.di.ImageLoaderModule
import com.ixnerex.fontly.data.ProjectsRepoImpl
import com.ixnerex.fontly.data.model.FontlyProject
import com.ixnerex.fontly.di.DbModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The projects tab's list through LatestProjectsVM on the Room store, wired as the Dagger component wires it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LatestProjectsVMTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Polls up to 200 times with 20 ms sleeps, about four seconds, idling the main looper between
     * reads. It returns the last names seen, so on timeout the caller's assertEquals shows the
     * actual list.
     */
    private fun awaitNames(vm: LatestProjectsVM, expected: List<String>): List<String> {
        for (i in 1..200) {
            if (vm.allProjects.value.map { it.name } == expected) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return vm.allProjects.value.map { it.name }
    }

    @Test
    fun listsSavedProjectsAndDeletesOne() {
        val images = ImageLoaderModule()
        val dbModule = DbModule()
        val db = dbModule.getProjectsDb(
            context,
            images.getSoftwareUriStickerLoader(context, images.provideImageLoader(context)),
            images.getResourceDrawableLoader(context)
        )
        val repo = ProjectsRepoImpl(dbModule.getProjectsDao(db))
        runBlocking {
            repo.saveProject(FontlyProject("a", "First"))
            // The 2 ms gap gives "b" a later save time, so "Second" is listed before "First".
            Thread.sleep(2) // the later save is listed first
            repo.saveProject(FontlyProject("b", "Second"))
        }
        val vm = LatestProjectsVM(context, repo)

        assertEquals(listOf("Second", "First"), awaitNames(vm, listOf("Second", "First")))
        vm.deleteProject("b")
        // Deleting "b" must leave only "First" in the list.
        assertEquals(listOf("First"), awaitNames(vm, listOf("First")))
    }
}
