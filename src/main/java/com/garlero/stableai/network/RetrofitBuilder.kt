/*
 * Builds a Retrofit instance for a given base URL, and every call creates a new OkHttp client for
 * it. getRetrofit adds a coroutine call adapter and a kotlinx-serialization JSON converter.
 * getClient sets up that client: timeouts, no idle connections kept, HTTP/1.1 only, one request at
 * a time, an auth interceptor and body logging. The interceptors run in the order they are added,
 * so the Authorization header is already on the request when the logger sees it.
 */
package com.garlero.stableai.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class RetrofitBuilder {

    /**
     * Ignoring unknown keys lets responses carry fields the models do not declare without failing
     * decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    fun getRetrofit(baseUrl: String): Retrofit {

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(getClient())
            .build()
    }

    private fun getClient(): OkHttpClient {
        return OkHttpClient
            .Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // chain.proceed covers the rest of the chain, so exceptions from the logging
                    // interceptor and from the network both end up in the catch below.
                    return try {
                        chain.proceed(
                            chain.request().newBuilder()
                                .addHeader("Authorization", "Bearer $STABILITY_API_KEY")
                                .build()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Failed requests are reported as a synthetic 408 response
                        Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .message("error")
                            .body("error".toResponseBody("text".toMediaTypeOrNull()))
                            .code(408)
                            .build()
                    }
                }

            })
            .dispatcher(Dispatcher(Executors.newSingleThreadExecutor()).apply {
                // Together with the single-thread executor, this limit makes enqueued calls run
                // strictly one after another.
                maxRequests = 1
            })
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                    // BODY level logs headers too, so the bearer token is masked in the log
                    // output.
                    redactHeader("Authorization")
                }
            ).build()
    }

    companion object {
        private const val READ_TIMEOUT = 60L
        val contentType = "application/json".toMediaType()
    }
}
