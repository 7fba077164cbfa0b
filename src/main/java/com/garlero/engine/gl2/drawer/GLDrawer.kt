/*
 * Contract the GL engine uses to drive each clip's drawing; drawOffscreen and draw take the same
 * placement arguments.
 */
package com.garlero.engine.gl2.drawer

/**
 * Draws one clip on the GL thread: load() with the target size, then per frame setProgress,
 * refreshDraw (prepare the frame), drawOffscreen (its own offscreen passes) and draw (into the
 * bound framebuffer); release() frees its GL resources.
 */
interface GLDrawer {
    fun load(width: Int, height: Int)

    fun setProgress(progress: Float, time: Long)

    fun refreshDraw()

    /**
     * Does nothing by default, for drawers that need no passes of their own before draw.
     */
    fun drawOffscreen(
        posX: Int, posY: Int, width: Int, height: Int, flipY: Boolean,
        scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
    ) {}

    fun draw(
        posX: Int, posY: Int, width: Int, height: Int, flipY: Boolean,
        scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
    )

    fun release()
}
