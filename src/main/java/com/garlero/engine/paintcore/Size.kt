package com.garlero.engine.paintcore

/**
 * A size in painting pixels.
 */
data class Size(val width: Float, val height: Float)
