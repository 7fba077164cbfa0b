/*
 * Contract the GL engine renders clips through; an implementation owns the surface, the
 * framebuffers and the two alternating textures.
 */
package com.garlero.engine.gl

import com.garlero.engine.gl.gles.EglCore

/**
 * A surface clips are rendered to; its size is unknown (null) until the surface exists. Clips draw
 * into two offscreen textures (input and output, swapped after each pass) and then onto the
 * surface itself (the default framebuffer).
 */
interface IRenderTarget {
    fun getSurfaceWidth(): Int?

    fun getSurfaceHeight(): Int?

    val inputTextureId: Int

    val outputTextureId: Int

    /** Creates the surface and its textures on the render thread's EGL context. */
    fun init(eglCore: EglCore?)

    fun makeCurrent()

    fun release()

    fun bindOffScreenFrameBuffer()

    fun attachOffScreenTexture(textureId: Int)

    /**
     * After a swap, what the last pass wrote as output becomes the input the next pass reads.
     */
    fun swapTexture()

    fun bindDefaultFrameBuffer()

    fun swapBuffers()
}
