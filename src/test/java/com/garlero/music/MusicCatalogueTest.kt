/*
 * Builds the music repositories and use cases the way the modules build them, against a StubServer
 * serving files from the test resources. Both API base URLs are read from system properties, so
 * the server's initializer sets them before the repo fields below build their APIs; properties
 * initialize in declaration order. One test pages the app's own catalogue and reads genres and
 * songs back from the database after the server is closed. Another covers the Apple catalogue's
 * genres, charts, search and token check, and a third caches linked audio as a custom song.
 * tearDown clears the properties and closes the server.
 */
package com.garlero.music

import android.app.Application
import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import com.garlero.music.data.AppleRepoRepoImpl
import com.garlero.music.data.MusicFilesManager
import com.garlero.music.data.MusicRepoImpl
import com.garlero.music.data.api.AppleApiTokenProvider
import com.garlero.music.di.ApiModule
import com.garlero.music.di.DbModule
import com.garlero.music.di.RepoModule
import com.garlero.music.domain.usecase.CacheCustomSongUseCase
import com.garlero.music.domain.usecase.GetGenresUseCase
import com.garlero.music.domain.usecase.GetSongByIdUseCase
import com.garlero.music.domain.usecase.GetSongsUseCase
import com.garlero.music.domain.usecase.apple.FindAppleSongsUseCase
import com.garlero.music.domain.usecase.apple.GetAppleGenresUseCase
import com.garlero.music.domain.usecase.apple.GetAppleSongsForGenreUseCase
import com.garlero.music.ui.SongsPagingSource
import com.ixnerex.stubserver.StubServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

/**
 * Both music catalogues through the repos and use cases, built as the Dagger component builds
 * them, against the stand-in server's music backend (test data in stubdata/music).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicCatalogueTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Resolved from the test classpath; the !! fails at once if the resources are absent.
     */
    private val dataDir = File(javaClass.getResource("/stubdata")!!.toURI())
    private val server = StubServer(dataDir).also {
        // These must be set before any ApiModule call below reads them.
        System.setProperty(ApiModule.MUSIC_BASE_URL_PROPERTY, it.baseUrl)
        System.setProperty(ApiModule.APPLE_BASE_URL_PROPERTY, it.baseUrl)
    }
    /**
     * The provider returns this field's current value, so changing it later affects requests made
     * afterwards.
     */
    private var appleToken: String? = "developer-token"
    private val tokenProvider = object : AppleApiTokenProvider {
        override suspend fun getAppleApiToken() = appleToken
    }
    private val dbModule = DbModule()
    /**
     * The own catalogue pairs a database DAO with the API, which is what lets stored genres and
     * songs outlive the server.
     */
    private val repo = RepoModule().getMusicRepo(
        MusicRepoImpl(dbModule.getBackgroundDao(dbModule.getContentDb(context)), ApiModule().getBackgroundApi(tokenProvider), context)
    )
    private val appleRepo = RepoModule().getAppleMusicRepo(AppleRepoRepoImpl(ApiModule().getAppleApi(tokenProvider), context))

    @After
    fun tearDown() {
        System.clearProperty(ApiModule.MUSIC_BASE_URL_PROPERTY)
        System.clearProperty(ApiModule.APPLE_BASE_URL_PROPERTY)
        // Wrapped because a test may already have closed the server.
        runCatching { server.close() }
    }

    @Test
    fun genresAndPagedSongsOfTheOwnCatalogue() = runBlocking {
        // Each page request becomes a use case call for the "rock" genre with the page number and
        // page size.
        val source = SongsPagingSource { page, size -> GetSongsUseCase(repo)("rock", page, size) }
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // A refresh with no key loads the first page; a full page of 2 gives a next key of 1.
        assertEquals(listOf("r1", "r2") to 1, first.data.map { it.id } to first.nextKey)
        val last = source.load(PagingSource.LoadParams.Append(1, 2, false)) as PagingSource.LoadResult.Page
        // A short page is the last one
        assertEquals(listOf("Third") to null, last.data.map { it.title } to last.nextKey)
        // The song URL resolves against the server's base URL.
        assertEquals("${server.baseUrl}music/files/song.m4a", last.data.single().url)

        // Sorted by position, and stored: they still show once the server is gone
        assertEquals(listOf("Rock", "Pop"), GetGenresUseCase(repo)().first().map { it.title })
        server.close()
        assertEquals(listOf("rock", "pop"), GetGenresUseCase(repo)().first().map { it.id })
        // With the server gone, the paging source reports an Error result instead of throwing.
        assertTrue(source.load(PagingSource.LoadParams.Refresh(null, 2, false)) is PagingSource.LoadResult.Error)
        // Songs seen once are found by id
        assertEquals("Second", GetSongByIdUseCase(repo)(GetSongByIdUseCase.Params("r2")).first()?.title)
        // An unknown id yields null rather than an error.
        assertNull(GetSongByIdUseCase(repo)(GetSongByIdUseCase.Params("nope")).first())
    }

    @Test
    fun appleGenresChartsAndSearch() = runBlocking {
        assertEquals(listOf("Alternative", "Jazz"), GetAppleGenresUseCase(appleRepo)().map { it.title })
        // Charts for genre "20", with offset 0 and limit 20.
        val chart = GetAppleSongsForGenreUseCase(appleRepo)("20", 0, 20)
        assertEquals(listOf("Blue Night", "Red Sky"), chart.map { it.title })
        assertEquals("${server.baseUrl}music/files/art-100x100.jpg", chart.first().artWork)

        // The term matches titles and artists; offset and limit page the answer
        val find = FindAppleSongsUseCase(appleRepo)
        assertEquals(listOf("1001", "1002"), find("blue", 0, 20).map { it.id })
        // An offset of 1 skips the first match.
        assertEquals(listOf("1002"), find("blue", 1, 20).map { it.id })
        assertEquals("The Waves", appleRepo.getSongById("1001")?.artist)

        // Without a developer token the catalogue refuses
        appleToken = null
        // The failure surfaces as an HttpException carrying status 401.
        assertEquals(401, runCatching { find("blue", 0, 20) }.exceptionOrNull().let { (it as HttpException).code() })
    }

    @Test
    fun musicLinkAudioIsCachedAsACustomSong() = runBlocking {
        val files = MusicFilesManager(context)
        // The HTTP client comes from the app's own ApiModule, not the music one.
        val okHttp = com.ixnerex.fontly.data.di.ApiModule().getOkHttp()
        val cache = CacheCustomSongUseCase(repo, okHttp, files)
        val song = cache(CacheCustomSongUseCase.Params("${server.baseUrl}music/files/song.m4a", "Artist", "Title"))!!
        // The cached file must match the served file byte for byte.
        assertArrayEquals(File(dataDir, "music/files/song.m4a").readBytes(), files.getFileForSongId(song.id).readBytes())
        // The cached song is also stored, so lookup by its id returns an equal song.
        assertEquals(song, GetSongByIdUseCase(repo)(GetSongByIdUseCase.Params(song.id)).first())

        // No audio, or audio that can't be had: no song
        assertNull(cache(CacheCustomSongUseCase.Params(null, "Artist", "Title")))
        // A URL the server cannot serve also yields null, even with artist and title missing.
        assertNull(cache(CacheCustomSongUseCase.Params("${server.baseUrl}music/files/missing.m4a", null, null)))
    }
}
