/*
 * Serializable enum with two size values, SMALL and LARGE.
 */
package com.garlero.rolly.tasks.core.model

import kotlinx.serialization.Serializable

@Serializable
enum class TextInputSize {

    SMALL, LARGE
}
