// Stand-in for the GLES20 error check (glGetError) of the render thread: no GL context under
// Robolectric, so there is no error to report.
package com.garlero.engine.gl2.util

object MyGLUtils {
    fun checkGlError() {}
}
