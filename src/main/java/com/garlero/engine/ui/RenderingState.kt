package com.garlero.engine.ui

/**
 * State of an export: not started, running with progress from 0 to 1, or finished with the options
 * the result was made with.
 */
sealed interface RenderingState

data object Initial : RenderingState

data class InProgress(val progress: Float) : RenderingState

data class Finished(val success: Boolean, val options: Set<String>) : RenderingState
