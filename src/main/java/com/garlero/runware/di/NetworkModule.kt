/*
 * Supplies the image-generation client. There is one shared Json, a Retrofit RunWareApi that reads
 * and writes bodies with that Json, and a token source backed by Firebase auth. The OkHttpClient
 * is taken from the graph rather than built here.
 */
package com.garlero.runware.di

import com.garlero.runware.RunWareApi
import com.garlero.runware.RunWareTokenManager
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@Module
object NetworkModule {
    /**
     * The system property "runware.api.url" replaces it (e.g. to point it at a local server).
     */
    private const val RUNWARE_BASE_URL = "https://ai.service.example/runware/"
    /**
     * When set, this system property replaces the base URL.
     */
    const val RUNWARE_BASE_URL_PROPERTY = "runware.api.url"

    @Provides
    @Singleton
    fun provideJson(): Json = Json {
        // Fields in a response that the models lack are skipped instead of failing the decode.
        ignoreUnknownKeys = true
        // Null properties are left out of requests, so a GenerationRequest without seedImage sends
        // no seedImage key. Missing nullable fields decode as null.
        explicitNulls = false
    }

    @Provides
    @Singleton
    fun provideRunWareApi(json: Json, okHttpClient: OkHttpClient): RunWareApi {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(RUNWARE_BASE_URL_PROPERTY) ?: RUNWARE_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(RunWareApi::class.java)
    }

    /**
     * The token is the Firebase ID token of the (anonymous) user, as for the other AI backends.
     */
    @Provides
    @Singleton
    fun provideTokenManager(): RunWareTokenManager = object : RunWareTokenManager {
        // Reuses the signed-in user or signs in anonymously first. getIdToken(false) returns the
        // cached token unless it has expired, and a missing user or token ends in
        // IllegalStateException.
        override suspend fun getToken(): String {
            val auth = Firebase.auth
            val user = auth.currentUser ?: auth.signInAnonymously().await().user
            return user?.getIdToken(false)?.await()?.token ?: throw IllegalStateException("no token")
        }
    }
}
