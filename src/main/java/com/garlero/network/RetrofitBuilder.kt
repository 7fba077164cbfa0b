/*
 * Builds Retrofit instances that decode JSON with kotlinx.serialization and send calls through a
 * tightly limited OkHttp client. getRetrofit pairs a base URL with a fresh client from getClient,
 * so each call gets its own pool, dispatcher and executor. The caller's interceptors run before
 * the logging interceptor, which is added last.
 */
package com.garlero.network

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class RetrofitBuilder() {
    /**
     * Unknown keys in response JSON are skipped instead of failing decoding, so extra server
     * fields don't break the models.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    fun getRetrofit(
        baseUrl: String,
        interceptors: List<Interceptor>
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(json.asConverterFactory(contentType))
            .client(getClient(interceptors)).build()
    }



    private fun getClient(interceptors: List<Interceptor>): OkHttpClient {
        // No idle connections are kept in the pool
        val clientBuilder = OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .connectionPool(ConnectionPool(0, 5, TimeUnit.MINUTES))
            .protocols(listOf(Protocol.HTTP_1_1))
        // Interceptors are added in list order, and OkHttp runs application interceptors in that
        // order, so the first one in the list sees each request first.
        interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }
        // Requests are executed one at a time
        val dispatcher =
            Dispatcher(Executors.newSingleThreadExecutor()).apply { maxRequests = 1 }

        // BASIC logs only the request line and response status, never headers or bodies.
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        return clientBuilder
            .dispatcher(dispatcher)
            .addInterceptor(logging)
            .build()
    }

    companion object  {
        private const val READ_TIMEOUT = 60L

        /**
         * Content type handed to the converter factory for request and response bodies.
         */
        val contentType = "application/json".toMediaType()
    }
}
