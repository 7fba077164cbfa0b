/*
 * Project summary with id, name, thumbnail and a required modification time.
 */
package com.ixnerex.fontly.data.model

data class ProjectWithoutStage(
    val id: String,
    val name: String,
    val thumbPath: String? = null,
    val modifyTimeStamp: Long
)
