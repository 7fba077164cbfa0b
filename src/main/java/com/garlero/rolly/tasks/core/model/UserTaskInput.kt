/*
 * Models the input a user task asks for, either a pick from listed items or free text, serialized
 * polymorphically through the sealed base class.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
sealed class UserTaskInput {
    /**
     * Each SerialName string is written as the class discriminator, so changing one stops already
     * stored data from decoding.
     */
    @Serializable
    @SerialName("SelectorInput")
    data class SelectorInput(
        val title: String,
        val items: List<String>,
        val defaultValue: String,
    ): UserTaskInput()

    @Serializable
    @SerialName("TextInput")
    data class TextInput(
        val title: String,
        val hint: String,
        val defaultValue: String,
        val size: TextInputSize = TextInputSize.LARGE
    ): UserTaskInput()
}
