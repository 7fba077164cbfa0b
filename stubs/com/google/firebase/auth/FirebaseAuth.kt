// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served on Maven Central),
// with the members the app calls. There is no auth backend here: anonymous sign-in makes a local
// user with a random uid, and its ID token names that uid.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult(val user: FirebaseUser?)

class FirebaseUser(val uid: String) {
    /**
     * forceRefresh is ignored, and the token is a plain string rather than the signed JWT that
     * Firebase issues.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("anonymous:$uid"))
}

class GetTokenResult(val token: String?)

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
