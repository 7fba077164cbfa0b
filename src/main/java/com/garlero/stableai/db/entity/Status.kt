package com.garlero.stableai.db.entity

/**
 * The request's state and its download progress in percent.
 */
data class Status(
    val status: SendingStatus,
    val progress: Int = 0,
)
