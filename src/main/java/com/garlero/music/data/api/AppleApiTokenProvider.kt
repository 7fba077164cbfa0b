/*
 * Supplies the Apple API token on demand; the result may be null.
 */
package com.garlero.music.data.api

interface AppleApiTokenProvider {
    suspend fun getAppleApiToken(): String?
}
