package com.garlero.engine.scene

/**
 * Where an element is placed on the stage: android.view.Gravity flags and margins in stage pixels.
 */
data class LayoutParams(
    val gravity: Int,
    val marginLeft: Float = 0f,
    val marginRight: Float = 0f,
    val marginTop: Float = 0f,
    val marginBottom: Float = 0f,
)
