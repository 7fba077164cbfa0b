/*
 * Stroke opacity presets: PEN paints fully opaque, MARKER at half strength.
 */
package com.garlero.engine.paint

/**
 * How a stroke is laid down: its opacity over what is below it.
 */
data class Brush(val alpha: Float) {
    companion object {
        val PEN = Brush(1f)
        val MARKER = Brush(0.5f)
    }
}
