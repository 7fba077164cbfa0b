/*
 * Type-safe route carrying task id and text, both defaulting empty.
 */
package com.garlero.rolly.tasks

import kotlinx.serialization.Serializable

@Serializable
data class FillInTaskDetails(val taskId: String = "", val text: String = "")
