/*
 * Output size presets, all 1080 wide: FHD_PORT is 9:16, SQUARE is 1:1 and R4x3 is 3:4 portrait.
 */
package com.garlero.engine.model

/**
 * Output size in pixels, width w by height h.
 */
data class Resolution(
    val w: Int,
    val h: Int,
) {
    companion object {
        val FHD_PORT = Resolution(1080, 1920)
        val SQUARE = Resolution(1080, 1080)
        val R4x3 = Resolution(1080, 1440)
    }
}
