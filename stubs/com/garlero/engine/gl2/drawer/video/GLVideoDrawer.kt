// Stand-in for the GLES20 shader program that draws an external (OES) video texture (no GPU under
// Robolectric): it draws nothing.
package com.garlero.engine.gl2.drawer.video

import java.nio.FloatBuffer

open class GLVideoDrawer {
    fun draw(
        textureId: Int, ratio: Float, posX: Int, posY: Int, width: Int, height: Int,
        transformMatrix: FloatArray, angle: Float, flipY: Boolean, texCoords: FloatBuffer
    ) {}
}
