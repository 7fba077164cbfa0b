/*
 * Suspending source of the token that RunWareImageGenerator puts in its Bearer header.
 */
package com.garlero.runware

interface RunWareTokenManager {
    suspend fun getToken(): String
}
