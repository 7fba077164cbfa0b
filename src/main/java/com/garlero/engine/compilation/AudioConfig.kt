package com.garlero.engine.compilation

/**
 * The part of the project's song that plays, as start and end progress from 0 to 100.
 */
data class AudioConfig(
    val startProgress: Float = 0f,
    val endProgress: Float = 100f,
)
