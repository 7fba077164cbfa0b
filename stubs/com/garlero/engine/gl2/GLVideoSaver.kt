// Stand-in for the video encoder: the EGL window surface on a MediaCodec input surface, the
// encoder, the audio track and the MediaMuxer. Robolectric has no GPU and no codecs, so the frames
// the engine renders here are dropped, and saveRun, once the render thread ends the stream, fails:
// a video export ends in the caller's error path and writes no file.
package com.garlero.engine.gl2

import android.content.Context
import android.net.Uri
import com.garlero.engine.RenderProgressListener
import com.garlero.engine.codec.CodecConfig
import com.garlero.engine.gl.gles.EglCore
import com.garlero.engine.gl.gles.EglSurfaceBase
import java.io.File
import java.util.concurrent.CountDownLatch

class GLVideoSaver(
    width: Int,
    height: Int,
    val duration: Long,
    val target: File,
    val audioUri: Uri?,
    val audioStart: Long,
    val audioEnd: Long,
    val config: CodecConfig,
    val context: Context,
    val proceed: () -> Boolean,
    val listener: RenderProgressListener,
) : EglSurfaceBase(width, height) {

    val FRAMES_PER_SECOND: Int = config.fps

    override fun makeCurrent() {
        EglCore.boundFramebuffer = null
    }

    override fun bindDefaultFrameBuffer() {
        EglCore.boundFramebuffer = null
    }

    private val endOfStream = CountDownLatch(1)

    fun sendEndOfStreamAndWaitForRenderFinish() = endOfStream.countDown()

    fun saveRun() {
        // As the encoder, it takes the frames until the end of the stream
        endOfStream.await()
        throw IllegalStateException("no video encoder here")
    }
}
