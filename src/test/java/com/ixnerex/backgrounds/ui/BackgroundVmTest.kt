/*
 * Checks BackgroundVm over BackgroundContentRepoImpl. With an unreachable base URL the list stays
 * empty and nothing is kept. A second vm pointed at a StubServer then loads both categories in
 * position order. vm() builds the repository from the property's value at call time, so the
 * property must be set before each call. awaitBackgrounds polls backgrounds.first() until a
 * predicate holds, without idling the looper. tearDown clears the property and closes the server.
 */
package com.ixnerex.backgrounds.ui

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.ixnerex.backgrounds.core.BackgroundCategoryEntity
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl
import com.ixnerex.backgrounds.di.ApiModule
import com.ixnerex.backgrounds.di.DbModule
import com.ixnerex.backgrounds.di.RepoModule
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The backgrounds list through BackgroundVm and BackgroundContentRepoImpl, built as the Dagger
 * component builds them, against the stand-in server's backgrounds backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundVmTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.BACKGROUNDS_BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Builds a new repository and vm on each call, so each one picks up the base URL current at
     * that moment.
     */
    private fun vm(): BackgroundVm {
        val dbModule = DbModule()
        val repo = BackgroundContentRepoImpl(
            context, ApiModule().getBackgroundApi(), dbModule.getBackgroundDao(dbModule.getContentDb(context))
        )
        return BackgroundVm(context, RepoModule().getBackGroundRepo(repo), com.ixnerex.fontly.data.di.ApiModule().getOkHttp())
    }

    /**
     * Up to 100 rounds of 50 ms, about 5 s. The last value read is returned even if it never
     * matched, so the assertion shows it.
     */
    private fun awaitBackgrounds(vm: BackgroundVm, expected: (List<BackgroundCategoryEntity>) -> Boolean): List<BackgroundCategoryEntity> {
        var value = runBlocking { vm.backgrounds.first() }
        for (i in 1..100) {
            if (expected(value)) break
            Thread.sleep(50)
            value = runBlocking { vm.backgrounds.first() }
        }
        return value
    }

    @Test
    fun backgroundsAreLoadedOnceReachableAndListedByPosition() {
        // The server can't be reached: nothing is stored, and the next read tries again
        System.setProperty(ApiModule.BACKGROUNDS_BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        val offline = vm()
        // The first read starts a load; the 500 ms pause gives the failing request time to finish
        // before reading again.
        runBlocking { offline.backgrounds.first() }
        Thread.sleep(500)
        // Still empty, so a failed fetch stores nothing and later reads can try again.
        assertTrue(runBlocking { offline.backgrounds.first() }.isEmpty())

        System.setProperty(ApiModule.BACKGROUNDS_BASE_URL_PROPERTY, server.baseUrl)
        // A fresh vm, so the repository is built against the reachable server.
        val list = awaitBackgrounds(vm()) { it.size == 2 }
        assertEquals(listOf("Sky", "Textures"), list.map { it.title })
        assertEquals(listOf(false, true), list.map { it.premium })
        // A relative image path comes back prefixed with the server's base URL, while an absolute
        // URL is kept as it is.
        assertEquals(
            listOf(server.baseUrl + "backgrounds/files/paper.png", "https://images.example/stone.png"),
            list[1].images
        )
    }
}
