/*
 * Holds one message with an id defaulting to 0, a Long creation date, and text defaulting to
 * empty.
 */
package com.garlero.rolly.common.ml.model

data class MlChatMessageEntity(
    val id: Int = 0,
    val createdDate: Long,
    val text: String = ""
)
