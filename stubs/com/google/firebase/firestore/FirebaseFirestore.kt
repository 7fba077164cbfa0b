// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served on Maven
// Central), with the members the app calls. There is no Firestore backend here: documents added to
// a collection are kept in memory for the process, each under a new random id.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore private constructor() {

    private val collections = mutableMapOf<String, CollectionReference>()

    @Synchronized
    fun collection(collectionPath: String): CollectionReference =
        collections.getOrPut(collectionPath) { CollectionReference(collectionPath) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference internal constructor(val path: String) {

    /** The documents added so far, by id. */
    val documents = mutableMapOf<String, Map<String, Any?>>()

    @Synchronized
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        // Firestore's own ids are 20-character auto-ids; here the id is a UUID, and the task is
        // already complete on return.
        val id = UUID.randomUUID().toString()
        documents[id] = data.toMap()
        return Tasks.forResult(DocumentReference(id))
    }
}

class DocumentReference internal constructor(val id: String)
