/*
 * Serializable flat data object of six required, non-null string fields.
 */
package com.garlero.rolly.chat.ui.data

import kotlinx.serialization.Serializable

@Serializable
data class WineModel(
    val name: String,
    val year: String,
    val region: String,
    val info: String,
    val taste: String,
    val facts: String
)
