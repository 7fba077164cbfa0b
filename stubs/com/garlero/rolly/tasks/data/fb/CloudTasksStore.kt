// Stand-in for the shared cloud collection of user tasks (a Firebase Firestore collection in the
// app, not served on Maven Central and not reachable offline). It keeps the tasks uploaded in this
// process, in upload order; it starts empty.
package com.garlero.rolly.tasks.data.fb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object CloudTasksStore {

    private val uploaded = MutableStateFlow<List<FBUserTask>>(emptyList())

    fun tasks(): Flow<List<FBUserTask>> = uploaded

    fun upload(task: FBUserTask) {
        uploaded.value = uploaded.value.filterNot { it.id == task.id } + task
    }
}
