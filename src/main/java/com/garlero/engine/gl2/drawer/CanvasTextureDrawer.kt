/*
 * Bridges Canvas drawing into the GL pipeline. A scene is painted with Canvas into a CPU bitmap,
 * uploaded as a GL texture and drawn by an image drawer. The calls must come in the order load,
 * setProgress, refreshDraw, draw, since refreshDraw paints with the last progress and time and
 * draw shows the last upload.
 */
package com.garlero.engine.gl2.drawer

import android.graphics.Bitmap
import android.graphics.Canvas
import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl.utils.OpenGlUtils

/**
 * Draws a Canvas scene into a bitmap of the target size, uploads it as a texture on refreshDraw,
 * and draws that texture.
 */
open class CanvasTextureDrawer(
    private val drawScene: (canvas: Canvas, progress: Float, time: Long) -> Unit
) : GLDrawer {

    /** For scenes that do not depend on the clip time. */
    constructor(drawScene: (Canvas) -> Unit) : this({ canvas: Canvas, _: Float, _: Long -> drawScene(canvas) })

    private var bitmap: Bitmap? = null
    /**
     * Passed back to loadTexture on each upload and deleted in release.
     */
    private var textureId = OpenGlUtils.NO_TEXTURE
    private val imageDrawer = BaseImageDrawer()
    private var progress = 0f
    private var time = 0L

    /**
     * The bitmap is sized only here, so a new target size needs another load.
     */
    override fun load(width: Int, height: Int) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }

    override fun setProgress(progress: Float, time: Long) {
        this.progress = progress
        this.time = time
    }

    override fun refreshDraw() {
        // Before load or after release there is no bitmap, so nothing is painted or uploaded.
        val b = bitmap ?: return
        // Cleared to transparent so the previous frame's pixels don't remain under the new scene.
        b.eraseColor(0)
        // A fresh Canvas wraps the bitmap each frame; the scene draws in bitmap pixels at the load
        // size.
        drawScene(Canvas(b), progress, time)
        textureId = OpenGlUtils.loadTexture(b, textureId, false)
    }

    override fun draw(
        posX: Int, posY: Int, width: Int, height: Int, flipY: Boolean,
        scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
    ) {
        imageDrawer.draw(textureId, posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY)
    }

    override fun release() {
        // After release, load must run again before anything is painted.
        OpenGlUtils.deleteTexture(textureId)
        textureId = OpenGlUtils.NO_TEXTURE
        bitmap?.recycle()
        bitmap = null
    }
}
