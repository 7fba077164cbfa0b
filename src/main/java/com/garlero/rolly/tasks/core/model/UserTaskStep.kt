package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized polymorphically: the SerialName values "InputStep" and "PromptStep" are written as
 * the type discriminator, so renaming them stops earlier encoded steps from decoding. Each
 * subclass passes its own step id up as id.
 */
@Serializable
sealed class UserTaskStep(val id: String) {
        /**
         * An input step.
         *
         * @property inputStepId The identifier of the input step, also used as [id].
         * @property data The payload of this input.
         */
        @SerialName("InputStep")
        @Serializable
        public data class InputStep(
                val inputStepId: String,
                val data: UserTaskInput
        ) : UserTaskStep(inputStepId)

        /**
         * A prompt step.
         *
         * @property promptStepId The identifier of the prompt step, also used as [id].
         * @property title The title of the prompt.
         * @property text The message text of the prompt.
         */
        @SerialName("PromptStep")
        @Serializable
        public data class Prompt(
                val promptStepId: String,
                val title: String,
                val text: String
        ) : UserTaskStep(promptStepId)
}
