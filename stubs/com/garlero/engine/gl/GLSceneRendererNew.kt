// Stand-in for the engine's GL preview view: a TextureView with an EGL window surface that plays
// the clips (animation mode) or shows one time (static mode). Robolectric has no GPU, so nothing
// is drawn on the view and no animation runs; setting a time or asking for a render still asks the
// engine to render that time.
package com.garlero.engine.gl

import android.content.Context
import android.view.TextureView
import com.garlero.engine.gl.gles.EglCore
import com.garlero.engine.gl.utils.OpenGlUtils

class GLSceneRendererNew(context: Context) : TextureView(context), IEPreviewView {
    enum class Mode { ANIMATION, STATIC }

    var mode = Mode.STATIC
        private set
    var duration = 0L
        private set
    var speedMultiplier = 1f
    var fps = 60

    private var time = 0L
    private var renderRequest: (Long) -> Unit = {}
    private var progressListener: (Float) -> Unit = {}

    fun setMode(mode: Mode, duration: Long) {
        this.mode = mode
        this.duration = duration
    }

    fun setTime(time: Long) {
        this.time = time
        requestRender()
    }

    fun requestRender() {
        renderRequest(time)
    }

    fun setAnimationProgressListener(listener: (Float) -> Unit) {
        progressListener = listener
    }

    override fun setRenderRequestListener(listener: (time: Long) -> Unit) {
        renderRequest = listener
    }

    override fun recreateTextures() {}

    override fun getSurfaceWidth(): Int? = width

    override fun getSurfaceHeight(): Int? = height

    override val inputTextureId = OpenGlUtils.NO_TEXTURE
    override val outputTextureId = OpenGlUtils.NO_TEXTURE

    override fun init(eglCore: EglCore?) {}
    override fun makeCurrent() { EglCore.boundFramebuffer = null }
    override fun release() {}
    override fun bindOffScreenFrameBuffer() { EglCore.boundFramebuffer = null }
    override fun attachOffScreenTexture(textureId: Int) { EglCore.boundFramebuffer = null }
    override fun swapTexture() {}
    override fun bindDefaultFrameBuffer() { EglCore.boundFramebuffer = null }
    override fun swapBuffers() {}
}
