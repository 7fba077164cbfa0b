/*
 * Runs the link-preview repository, wired from ApiModule's generated factories as the app wires
 * it, against a StubServer rooted at the stubdata test resource. Both the preview API and the App
 * Store lookup base URLs point at that server through system properties, set before the factories
 * run and cleared after each test. Each test passes a page URL to getLinkInfo and checks which
 * LinkInfo subtype comes back and which fields it carries. The App Store case also routes
 * plain-HTTP traffic through a throwaway local HttpServer acting as a proxy, so a real store host
 * name can be used offline.
 */
package com.ixnerex.linkpreview

import android.app.Application
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo
import com.ixnerex.linkpreview.linkpreview.api.ApiModule
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetAppstoreApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetInstaApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetLinkPreviewApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetTwitterApiFactory
import com.ixnerex.linkpreview.linkpreview.api.ApiModule_GetYoutubeApiFactory
import com.ixnerex.linkpreview.opengraph.parser.AppStoreLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.BasicOpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.FbLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.SpotifyLinkInfo
import com.ixnerex.stubserver.StubServer
import com.ixnerex.stubserver.respond
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkPreviewRepoImplTest {

    /**
     * Both fields are rebuilt in setUp before every test, so no test sees another's server.
     */
    private lateinit var server: StubServer
    private lateinit var repo: LinkPreviewRepo

    @Before
    fun setUp() {
        // getResource fails fast with a null check if stubdata is missing from the test resources.
        // toURI turns it into a directory File for the server.
        server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        // Set before the ApiModule factories are called below, so the APIs are created with the
        // server's address.
        System.setProperty(ApiModule.LINK_PREVIEW_URL, server.baseUrl)
        System.setProperty(ApiModule.APPSTORE_URL, server.baseUrl)
        // Wired as the Dagger component wires it.
        val module = ApiModule()
        // RepoModule hands out the implementation as LinkPreviewRepo, the type callers get.
        repo = RepoModule().getPreviewRepo(
            LinkPreviewRepoImpl(
                ApiModule_GetLinkPreviewApiFactory.getLinkPreviewApi(module),
                ApiModule_GetInstaApiFactory.getInstaApi(module),
                ApiModule_GetTwitterApiFactory.getTwitterApi(module),
                ApiModule_GetYoutubeApiFactory.getYoutubeApi(module),
                ApiModule_GetAppstoreApiFactory.getAppstoreApi(module),
            )
        )
    }

    @After
    fun tearDown() {
        // Cleared so that later tests in the same JVM do not reach this closed server.
        System.clearProperty(ApiModule.LINK_PREVIEW_URL)
        System.clearProperty(ApiModule.APPSTORE_URL)
        server.close()
    }

    @Test
    fun songPageBecomesMusicCardData() = runBlocking {
        // The page comes from the stub data. Every asserted value, down to the album year, has to
        // come out of that one response.
        val info = repo.getLinkInfo(server.baseUrl + "pages/song.html")

        assertTrue(info is SpotifyLinkInfo)
        info as SpotifyLinkInfo
        assertEquals("Night Drive", info.title)
        assertEquals("Lumen", info.description)
        assertEquals("https://i.scdn.example/image/cover.jpg", info.image)
        assertEquals("https://p.scdn.example/mp3-preview/night.mp3", info.audio)
        assertEquals("2019", info.albumYear)
    }

    @Test
    fun pageWithoutOpenGraphFallsBackToTitleDescriptionAndIcon() = runBlocking {
        val url = server.baseUrl + "pages/blog.html"
        // A null here would mean nothing was recognised, so the non-null assertion fails first
        // with a clear error.
        val info = repo.getLinkInfo(url)!!

        assertTrue(info is BasicOpenGraphLinkInfo)
        assertEquals("Garden notes", info.title)
        assertEquals("What grows in spring", info.description)
        // url is the requested address unchanged.
        assertEquals(url, info.url)
        // The icon is resolved against the server root, not the pages folder, which shows the
        // fallback builds it from the host.
        assertEquals(server.baseUrl + "favicon.ico", info.iconUrl)
    }

    @Test
    fun facebookPageAndUnreachablePageGoThroughPreviewApi() = runBlocking {
        val fb = repo.getLinkInfo(server.baseUrl + "pages/post.html")

        assertTrue(fb is FbLinkInfo)
        assertEquals("Harbour Cafe", fb!!.title)
        assertEquals("Fresh bread every morning", fb.description)
        // The asserted url is a Facebook address, not the stub page's, so it was taken from the
        // preview response rather than copied from the request.
        assertEquals("https://www.facebook.com/harbourcafe/posts/1024", fb.url)

        // An unreachable page yields null instead of throwing.
        assertNull(repo.getLinkInfo(server.baseUrl + "pages/missing.html"))
    }

    @Test
    fun appStoreLinkWithoutLookupResultsKeepsThePageInfoWithoutRating() = runBlocking {
        // The App Store page comes through a local proxy; the lookup (stand-in) knows no such app
        val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same minimal page, whose only metadata is og:title. respond is
        // StubServer's helper for writing the status, body and content type.
        site.createContext("/") {
            it.respond(200, "<html><head><meta property=\"og:title\" content=\"Sidly\"></head></html>", "text/html")
        }
        site.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", site.address.port.toString())
        try {
            val info = repo.getLinkInfo("http://apps.apple.com/us/app/sidly/id1234567890")

            assertTrue(info is AppStoreLinkInfo)
            info as AppStoreLinkInfo
            assertEquals("Sidly", info.title)
            // Comparing the rating and the count as one pair reports both at once when the lookup
            // unexpectedly returns data.
            assertEquals(0f to "", info.appRate to info.rateCount)
        } finally {
            // The cleanup sits in finally so that a failed assertion cannot leave the proxy set
            // for later tests pointing at a stopped server.
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
            site.stop(0)
        }
    }
}
