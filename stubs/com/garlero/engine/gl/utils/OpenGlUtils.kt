// Stand-in for the GLES20 texture helpers (no GPU under Robolectric): a texture is a Bitmap kept
// under its id.
package com.garlero.engine.gl.utils

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object OpenGlUtils {
    const val NO_TEXTURE = -1

    private val nextId = AtomicInteger(1)
    private val textures = ConcurrentHashMap<Int, Bitmap>()

    /** Uploads img into usedTexId, or into a new texture when usedTexId is NO_TEXTURE. */
    fun loadTexture(img: Bitmap, usedTexId: Int, recycle: Boolean): Int {
        val id = if (usedTexId == NO_TEXTURE) nextId.getAndIncrement() else usedTexId
        textures[id] = img.copy(Bitmap.Config.ARGB_8888, true)
        if (recycle) img.recycle()
        return id
    }

    fun createTexture(width: Int, height: Int): Int {
        val id = nextId.getAndIncrement()
        textures[id] = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        return id
    }

    fun getTexture(id: Int): Bitmap? = textures[id]

    fun deleteTexture(id: Int) {
        textures.remove(id)
    }
}
