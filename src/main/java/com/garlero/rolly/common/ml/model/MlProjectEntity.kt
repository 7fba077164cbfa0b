/*
 * Pairs a message record with a File so both are passed together.
 */
package com.garlero.rolly.common.ml.model

import java.io.File

data class MlProjectEntity(
    val msg: MlChatMessageEntity,
    val file: File
)
