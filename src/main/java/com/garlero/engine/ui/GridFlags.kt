package com.garlero.engine.ui

/**
 * Bits of the crop grid overlays; any combination can be set at once.
 */
internal object GridFlags {
    const val FLAG_GRID = 1
    const val FLAG_GRID_CENTER_HORIZONTAL = 1 shl 1
    const val FLAG_GRID_CENTER_VERTICAL = 1 shl 2
}
