// Stand-in for the offscreen EGL pbuffer surface a still image is rendered into and read back
// from with glReadPixels (no GPU under Robolectric): the surface is the software one of
// EglSurfaceBase, and reading it back copies its Bitmap.
package com.garlero.engine.gl2

import android.graphics.Bitmap
import com.garlero.engine.RenderProgressListener
import com.garlero.engine.gl.GLRenderThread
import com.garlero.engine.gl.gles.EglSurfaceBase
import kotlinx.coroutines.CompletableDeferred

class GLImageSaver(
    width: Int,
    height: Int,
    private val listener: RenderProgressListener,
    private val renderThread: GLRenderThread,
) : EglSurfaceBase(width, height) {

    /** Waits for the frames posted before it on the render thread, then reads the surface. */
    suspend fun saveRun(): Bitmap {
        listener.onRenderStart()
        // Posted, not run with postSuspend: under the Compose test rule a withContext keeps its
        // caller's interceptor, and the copy has to follow the frames on the render thread
        val bitmap = CompletableDeferred<Bitmap>()
        renderThread.post(Runnable {
            bitmap.complete(surface!!.copy(Bitmap.Config.ARGB_8888, false))
            release()
        })
        listener.onRenderProgress(1f)
        listener.onRenderFinish(true)
        return bitmap.await()
    }
}
