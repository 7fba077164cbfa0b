/*
 * initialize is a separate step that does not suspend; getToken suspends, so getting a token may
 * wait.
 */
package com.garlero.rolly.common.data

/**
 * Gives the bearer token for the AI backend.
 */
interface RollyTokenManager {
    fun initialize()

    suspend fun getToken(): String
}
