/*
 * Supplies Firebase ID tokens for an anonymously signed-in user. initialize starts an anonymous
 * sign-in in the background on an IO scope. getToken repeats that sign-in when no user is present
 * yet, so callers need not wait for initialize. If a token still cannot be fetched, it raises
 * CantGetRollyTokenException.
 */
package com.garlero.openai.network

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.auth
import com.garlero.rolly.common.data.RollyTokenManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@Singleton
class RollyTokenManagerImpl @Inject constructor(@ApplicationContext val context: Context) :
    RollyTokenManager {
    private var auth: FirebaseAuth = Firebase.auth
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun initialize() {
        scope.launch {
            auth()
        }
    }

    /**
     * Sign-in errors are only printed, leaving currentUser null so that getToken ends in the
     * exception.
     */
    private suspend fun auth() {
        try {
            auth.signInAnonymously().await()
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    override suspend fun getToken(): String {

        if(auth.currentUser == null){
            auth()
        }
        return auth
            .currentUser?.getIdToken(false)?.await()?.token
            ?: throw CantGetRollyTokenException()
    }
}
