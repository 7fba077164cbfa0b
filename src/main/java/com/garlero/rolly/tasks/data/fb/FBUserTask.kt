package com.garlero.rolly.tasks.data.fb

import kotlinx.serialization.Serializable

/**
 * A task shared in the cloud; data is the JSON of its UserTask.
 */
@Serializable
data class FBUserTask(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val data: String? = null,
)
