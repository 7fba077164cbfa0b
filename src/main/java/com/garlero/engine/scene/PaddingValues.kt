package com.garlero.engine.scene

/**
 * Padding in stage pixels: left, top, right, bottom.
 */
data class PaddingValues(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
)
