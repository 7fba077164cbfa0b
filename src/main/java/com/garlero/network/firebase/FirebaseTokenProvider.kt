/*
 * Supplies Firebase ID tokens for an anonymous user. Sign-in starts in the background when the
 * singleton is built, and getToken signs in again if no user exists yet. Both paths share one
 * mutex, and any failure reaches callers as CantGetTokenException.
 */
package com.garlero.network.firebase

import com.google.firebase.Firebase
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

@Singleton
class FirebaseTokenProvider @Inject constructor() {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var auth: FirebaseAuth = Firebase.auth

    private val signInMutex = Mutex()

    init {
        scope.launch { auth() }
    }

    private suspend fun auth() {
        // Makes sign-in attempts run one at a time; failures are ignored here, so getToken then
        // sees a null user and throws.
        signInMutex.withLock {
            try {
                auth.signInAnonymously().await()
            } catch (_: Exception) {
            }
        }
    }

    @Throws(CantGetTokenException::class)
    suspend fun getToken(): String = try {
        if (auth.currentUser == null) {
            auth()
        }
        // Passing false reuses the cached token until it expires; the CantGetTokenException thrown
        // here is not a FirebaseException, so it skips the catch below.
        auth.currentUser?.getIdToken(false)?.await()?.token
            ?: throw CantGetTokenException()
    } catch (e: FirebaseException) {
        e.printStackTrace()
        throw CantGetTokenException()
    }
}
