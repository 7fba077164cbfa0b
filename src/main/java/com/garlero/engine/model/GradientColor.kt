/*
 * Colour value used for stage backgrounds and similar pickers, either solid or a two-stop
 * gradient, with a fixed preset palette.
 */
package com.garlero.engine.model

/**
 * A solid colour, or a gradient from color to toColor when toColor is set.
 */
data class GradientColor(
    val color: Int,
    val toColor: Int? = null,
) {

    /**
     * Only toColor decides this; a gradient whose two colours are equal still counts as a
     * gradient.
     */
    fun isGradient(): Boolean = toColor != null

    /**
     * Data-class equality: only color 0 with no toColor matches, so GradientColor(0, x) is not
     * noColor.
     */
    fun isNoColor(): Boolean = this == noColor

    /**
     * Shared presets: noColor marks no colour, and colors holds 11 solids followed by 6 gradients.
     */
    companion object {
        val noColor = GradientColor(0)

        // Preset palette: solid colours first, then gradients.
        val colors = listOf(
            GradientColor(0xFFFFFFFF.toInt()),
            GradientColor(0xFF000000.toInt()),
            GradientColor(0xFFFF0000.toInt()),
            GradientColor(0xFFFF8000.toInt()),
            GradientColor(0xFFFFFF00.toInt()),
            GradientColor(0xFF00FF00.toInt()),
            GradientColor(0xFF00FFFF.toInt()),
            GradientColor(0xFF0000FF.toInt()),
            GradientColor(0xFF8000FF.toInt()),
            GradientColor(0xFFFF00FF.toInt()),
            GradientColor(0xFF808080.toInt()),
            GradientColor(0xFFFF0000.toInt(), 0xFFFFFF00.toInt()),
            GradientColor(0xFFFF00FF.toInt(), 0xFF0000FF.toInt()),
            GradientColor(0xFF00FF00.toInt(), 0xFF00FFFF.toInt()),
            GradientColor(0xFF0000FF.toInt(), 0xFF00FFFF.toInt()),
            GradientColor(0xFFFF8000.toInt(), 0xFFFF00FF.toInt()),
            GradientColor(0xFF000000.toInt(), 0xFF808080.toInt()),
        )
    }
}
