/*
 * Drives the music picker's ChooseTrackVM through genre loading, catalogue switching and track
 * download, with both backends pointed at a StubServer that serves files from the stubdata test
 * resources. The fields are built in declaration order, so the server sets the base-URL system
 * properties before any ApiModule client is made. Tests read the view model's state flows through
 * await, which idles the Robolectric main looper between reads so coroutines posted there can run.
 * Each test gets a fresh instance, and so its own server, properties and view model, which
 * tearDown releases.
 */
package com.garlero.music.ui

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.garlero.music.core.entity.SongEntity
import com.garlero.music.data.AppleRepoRepoImpl
import com.garlero.music.data.MusicFilesManager
import com.garlero.music.data.MusicRepoImpl
import com.garlero.music.data.api.AppleApiTokenProvider
import com.garlero.music.di.ApiModule
import com.garlero.music.di.DbModule
import com.garlero.music.di.RepoModule
import com.garlero.music.domain.usecase.CustomSongDownloadedUseCase
import com.garlero.music.domain.usecase.GetGenresUseCase
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.garlero.music.domain.usecase.GetSongsUseCase
import com.garlero.music.domain.usecase.SetSongDownloadedUseCase
import com.garlero.music.domain.usecase.apple.GetAppleGenresUseCase
import com.garlero.music.ui.compose.MusicDownloadScreen
import com.garlero.music.ui.compose.SelectMusicVM
import com.ixnerex.commonandroid.core.Resource
import com.ixnerex.fontly.RemoteConfigImplOpen
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The music picker's view models, built as the Dagger component builds them, against the
 * stand-in server's music backend: a track is picked, downloaded and handed to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChooseTrackVMTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The `!!` fails at construction if the stubdata folder is not on the test classpath; the same
     * folder supplies the expected audio bytes below.
     */
    private val dataDir = File(javaClass.getResource("/stubdata")!!.toURI())
    /**
     * Kotlin runs property initializers top to bottom, so both properties hold this server's URL
     * before the repo and vm initializers call ApiModule.
     */
    private val server = StubServer(dataDir).also {
        System.setProperty(ApiModule.MUSIC_BASE_URL_PROPERTY, it.baseUrl)
        System.setProperty(ApiModule.APPLE_BASE_URL_PROPERTY, it.baseUrl)
    }
    /**
     * One fixed token serves both the music API and the Apple API.
     */
    private val tokenProvider = object : AppleApiTokenProvider {
        override suspend fun getAppleApiToken() = "developer-token"
    }
    private val dbModule = DbModule()
    private val repo = RepoModule().getMusicRepo(
        MusicRepoImpl(dbModule.getBackgroundDao(dbModule.getContentDb(context)), ApiModule().getBackgroundApi(tokenProvider), context)
    )
    /**
     * The same MusicFilesManager instance is given to the view model and used by the assertions to
     * find a song's file by id.
     */
    private val files = MusicFilesManager(context)
    private val vm = ChooseTrackVM(
        context, files, GetGenresUseCase(repo), SetSongDownloadedUseCase(repo), CustomSongDownloadedUseCase(repo),
        GetAppleGenresUseCase(RepoModule().getAppleMusicRepo(AppleRepoRepoImpl(ApiModule().getAppleApi(tokenProvider), context))),
        RemoteConfigImplOpen(), com.ixnerex.fontly.data.di.ApiModule().getOkHttp()
    )

    /**
     * Clearing the properties keeps a later test from picking up the URL of this server after it
     * is closed.
     */
    @After
    fun tearDown() {
        System.clearProperty(ApiModule.MUSIC_BASE_URL_PROPERTY)
        System.clearProperty(ApiModule.APPLE_BASE_URL_PROPERTY)
        server.close()
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 s). It returns the last read even when the
     * condition never held, so the caller's assertion shows the actual value rather than a bare
     * timeout.
     */
    private fun <T> await(read: () -> T, expected: (T) -> Boolean): T {
        for (i in 1..200) {
            if (expected(read())) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun pickedTrackIsDownloadedAndHandedOver() {
        val genres = await({ vm.genres.value }) { it.isNotEmpty() }
        assertEquals(listOf("Rock", "Pop"), genres.map { it.title })
        // The defaults give no Apple token, so only the own catalogue is offered
        assertEquals(listOf(MusicMode.SIDLY), vm.availableModes.value)

        // Takes the first song of the rock genre, page 0, 20 per page.
        val song = runBlocking { GetSongsUseCase(repo)("rock", 0, 20) }.first()
        val picked = mutableListOf<SongEntity>()
        val selectMusicVM = SelectMusicVM().apply { onSongReady = { picked += it } }
        // toList collects the whole download flow, from the first progress step to its terminal
        // Resource.
        val steps = runBlocking { vm.downloadTrack(song).toList() }
        // Every step before the last is Loading, and the last is Success carrying progress 1f.
        assertTrue(steps.dropLast(1).all { it is Resource.Loading })
        assertEquals(1f, (steps.last() as Resource.Success).data)
        selectMusicVM.onResourceReady(song)
        assertEquals(listOf(song), picked)
        // The stored file must match the served file byte for byte.
        assertArrayEquals(File(dataDir, "music/files/song.m4a").readBytes(), files.getFileForSongId(song.id).readBytes())
        // Now it is known to be on the device: the next pick skips the download
        assertEquals(true, runBlocking { GetSongByIdUseCase(repo)(GetSongByIdUseCase.Params(song.id)).first() }?.cached)

        // A track whose audio can't be had ends in an error and leaves no file
        val broken = runBlocking { GetSongsUseCase(repo)("pop", 0, 20) }.single()
        // single() also requires that the failed download emits nothing before its Error.
        assertTrue(runBlocking { vm.downloadTrack(broken).toList() }.single() is Resource.Error)
        assertFalse(files.getFileForSongId(broken.id).exists())
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun failedDownloadDismissesTheDownloadScreen() = runComposeUiTest {
        val broken = runBlocking { GetSongsUseCase(repo)("pop", 0, 20) }.single()
        // The store already holds vm under ChooseTrackVM's key, so a view model lookup inside
        // MusicDownloadScreen returns this instance instead of building one.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore().also {
                ViewModelProvider(it, viewModelFactory { initializer { vm } })[ChooseTrackVM::class.java]
            }
        }
        var dismissed = false
        setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                MusicDownloadScreen(onDismiss = { dismissed = true }, entity = broken)
            }
        }
        // Fails after 5 s if the screen never calls onDismiss.
        waitUntil(timeoutMillis = 5000) { dismissed }
    }

    @Test
    fun appleCatalogueAsksForConsentOnce() {
        // Switching to the Apple catalogue raises the consent event on the first visit.
        vm.setMusicMode(MusicMode.ITUNES)
        assertEquals(true, vm.showConsentDialogEvent.value)
        // Waits until the genre list holds Apple genres, which carry the itunes flag.
        assertEquals(listOf("Alternative", "Jazz"), await({ vm.genres.value }) { it.any { g -> g.itunes } }.map { it.title })
        vm.saveConsentDialogShown()

        vm.setMusicMode(MusicMode.SIDLY)
        // After saveConsentDialogShown, a second switch to ITUNES leaves the consent event false.
        vm.setMusicMode(MusicMode.ITUNES)
        assertEquals(false, vm.showConsentDialogEvent.value)
    }
}
