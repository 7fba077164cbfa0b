package com.garlero.engine.gl

/**
 * A surface clips are rendered to; its size is unknown (null) until the surface exists.
 */
interface IRenderTarget {
    fun getSurfaceWidth(): Int?

    fun getSurfaceHeight(): Int?
}
