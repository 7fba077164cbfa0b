/*
 * Serializable task record holding an id, a title, a description and an ordered list of steps.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.Serializable

@Serializable
data class UserTask(
    val id: String,
    val title: String,
    val description: String,
    val steps: List<UserTaskStep>
)
