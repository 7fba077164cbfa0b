package com.garlero.engine.scene.text.shadow

/**
 * A text shadow: blur radius, offset dx/dy and ARGB colour.
 */
data class ShadowConfig(
    val radius: Float,
    val dx: Float,
    val dy: Float,
    val color: Int,
)
