/*
 * Adds an Authorization header from a suspending token provider to each outgoing OkHttp request.
 * It blocks on the provider with runBlocking and forwards the changed request. Any exception
 * becomes a locally built HTTP 500 response, so callers get an error response rather than a thrown
 * exception.
 */
package com.garlero.network.interceptors.auth

import com.garlero.network.firebase.FirebaseTokenProvider
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Singleton
class FirebaseAuthInterceptor @Inject constructor(private val firebaseTokenProvider: FirebaseTokenProvider) : Interceptor {
    /**
     * As a singleton with a synchronized method, only one request at a time passes through here,
     * network call included.
     */
    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        // Retrieve the request from the chain
        return runBlocking {
            val request = chain.request()
            try {
                // The token is used as the header value unchanged, with no scheme prefix.
                val newRequest = chain.request()
                    .newBuilder()
                    .addHeader(
                        "Authorization",
                        firebaseTokenProvider.getToken()
                    )
                    .build()
                chain.proceed(newRequest)
            } catch (e: Exception) {
                e.printStackTrace()
                Response.Builder().failed(request, HttpURLConnection.HTTP_INTERNAL_ERROR).build()
            }
        }
    }
}
/**
 * Fills request, protocol, message and code, which OkHttp requires before build(), and gives an
 * empty JSON object as the body.
 */
fun Response.Builder.failed(request: Request, code:Int): Response.Builder{
    return this.request(request)
        .protocol(Protocol.HTTP_1_1)
        .message("error")
        .body("{}".toResponseBody("text/plain".toMediaType()))
        .code(code)
}
