/*
 * Adds a fixed token, given at construction, as a Bearer Authorization header on each request, and
 * turns any failure into a synthetic 500 response through the shared failed extension.
 */
package com.garlero.network.interceptors.auth

import java.net.HttpURLConnection
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class StaticTokenAuthInterceptor (private val token: String) : Interceptor {
    /**
     * Synchronized per instance, so concurrent requests sharing one interceptor run through it one
     * at a time.
     */
    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        // Retrieve the request from the chain
        return runBlocking {
            val request = chain.request()
            try {
                val newRequest = chain.request()
                    .newBuilder()
                    .addHeader(
                        "Authorization",
                        "Bearer $token"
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
