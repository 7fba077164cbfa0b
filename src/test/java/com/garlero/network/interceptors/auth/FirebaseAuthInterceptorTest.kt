/*
 * Sends the same GET through an OkHttp client carrying FirebaseAuthInterceptor twice: once while
 * the StubServer serves the page, expecting 200, and once after the server is closed, expecting
 * the interceptor to answer the failed call itself with a 500 and a "{}" body.
 */
package com.garlero.network.interceptors.auth

import android.app.Application
import com.garlero.network.firebase.FirebaseTokenProvider
import com.ixnerex.stubserver.StubServer
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseAuthInterceptorTest {

    @Test
    fun signedInCallPassesAndFailedCallBecomesError500() {
        val client = OkHttpClient.Builder()
            .addInterceptor(FirebaseAuthInterceptor(FirebaseTokenProvider()))
            .build()
        val server = StubServer(File(javaClass.getResource("/stubdata")!!.toURI()))
        val url = server.baseUrl + "pages/blog.html"

        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(200, it.code)
        }
        // With the server closed the connection fails, so any response now comes from the
        // interceptor.
        server.close()
        client.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals(500, it.code)
            assertEquals("{}", it.body!!.string())
        }
    }
}
