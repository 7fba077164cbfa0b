// Stand-in for the render thread's EGL14 display and context, and for the GLES20 framebuffer that
// is bound for drawing: EGL and GLES need a GPU, which Robolectric does not have. Here a
// framebuffer is a Bitmap that BaseImageDrawer draws textures into with Canvas.
package com.garlero.engine.gl.gles

import android.graphics.Bitmap

class EglCore {
    fun release() {
        boundFramebuffer = null
    }

    companion object {
        /** The framebuffer draws go to; null when none is bound (draws are dropped). */
        @Volatile
        var boundFramebuffer: Bitmap? = null
    }
}
