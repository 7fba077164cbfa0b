package com.garlero.engine.gl2

import com.garlero.engine.gl.IRenderTarget

/**
 * load, render and release touch OpenGL state, so all should run on the thread owning the GL
 * context.
 */
interface IClip {
    /**
     * Prepare all resources for render.
     * This method required to be called in that thread that uses (gl context) with OpenGL
     */
    fun load()

    /**
     * Release all resources of the clip and remove all OpenGL dependent data
     */
    fun release()

    /**
     * Deffer render to off-screen texture
     */
    fun setRenderTarget(target: IRenderTarget?)

    fun render(time:Long)

    fun getDuration(): Long

    fun hasRenderAtTime(time :Long) : Boolean

    /**
     * Set strategy for converting clip progress []0..1] to something different
     */
    fun setProgressStrategy(strategy: ProgressStrategy)
}
