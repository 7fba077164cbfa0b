// Stand-in for an EGL surface with the two GLES20 offscreen textures (and their framebuffer) that
// clips draw into: no GPU under Robolectric. The surface and each texture are Bitmaps of the
// surface size; binding one makes it the framebuffer BaseImageDrawer draws into.
package com.garlero.engine.gl.gles

import android.graphics.Bitmap
import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl.utils.OpenGlUtils

abstract class EglSurfaceBase(private val width: Int, private val height: Int) : IRenderTarget {
    protected var surface: Bitmap? = null
        private set

    override var inputTextureId = OpenGlUtils.NO_TEXTURE
        protected set
    override var outputTextureId = OpenGlUtils.NO_TEXTURE
        protected set

    override fun getSurfaceWidth(): Int? = width

    override fun getSurfaceHeight(): Int? = height

    override fun init(eglCore: EglCore?) {
        surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        inputTextureId = OpenGlUtils.createTexture(width, height)
        outputTextureId = OpenGlUtils.createTexture(width, height)
    }

    override fun makeCurrent() {
        EglCore.boundFramebuffer = surface
    }

    override fun release() {
        OpenGlUtils.deleteTexture(inputTextureId)
        OpenGlUtils.deleteTexture(outputTextureId)
        inputTextureId = OpenGlUtils.NO_TEXTURE
        outputTextureId = OpenGlUtils.NO_TEXTURE
        if (EglCore.boundFramebuffer === surface) EglCore.boundFramebuffer = null
    }

    override fun bindOffScreenFrameBuffer() {
        EglCore.boundFramebuffer = null
    }

    override fun attachOffScreenTexture(textureId: Int) {
        EglCore.boundFramebuffer = OpenGlUtils.getTexture(textureId)
    }

    override fun swapTexture() {
        inputTextureId = outputTextureId.also { outputTextureId = inputTextureId }
    }

    override fun bindDefaultFrameBuffer() {
        EglCore.boundFramebuffer = surface
    }

    override fun swapBuffers() {}
}
