/*
 * Fetches a backend auth token once, using the device's Android ID, and keeps it in memory for the
 * singleton's lifetime. Later calls return the stored value, and a failed request is logged and
 * then reported as CantGetRollyTokenException.
 */
package com.garlero.openai.network

import android.content.Context
import android.provider.Settings
import com.garlero.openai.network.dto.AuthRequest
import com.garlero.network.RetrofitBuilder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RollyTokenManager @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Stays empty until a request succeeds, so each call retries until then.
     */
    private var token = ""

    private val rollyApi = RetrofitBuilder()
        .getRetrofit("https://backend.example/api/v1/", emptyList())
        .create(RollyApi::class.java)

    @Throws(CantGetRollyTokenException::class)
    suspend fun getToken(): String {
        if (token.isNotEmpty()) {
            return token
        }

        try {
            val androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A null Android ID throws here; the catch below logs it and the empty-token check
            // then raises the exception.
            val request = AuthRequest(androidId!!)
            token = rollyApi.auth(request).data
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // True when the request threw or returned no token.
        if (token.isEmpty()){
          throw CantGetRollyTokenException()
        }

        return token
    }
}
