/*
 * Renders one clip each frame in two stages. First it updates the factory-built drawer and lets it
 * draw offscreen. Then, when a render target is set, it clears the target's two offscreen
 * textures, draws the clip into both and swaps them. Finally it shows the input texture on the
 * default framebuffer through a shared image drawer and swaps buffers. load() must run before
 * render() draws anything, since both drawers are null until then.
 */
package com.garlero.engine.gl2.clip

import android.opengl.GLES20
import com.garlero.engine.gl.drawers.BaseImageDrawer
import com.garlero.engine.gl2.drawer.GLDrawer

/**
 * Renders a clip through a GLDrawer that drawerFactory builds anew on every load(). A framed clip
 * redraws its drawer on every rendered frame; otherwise it is drawn once after each load().
 */
open class RenderClip(
    val drawerFactory: DrawerFactory,
    timeShiftMS: Long,
    durationMS: Long,
    private val framed: Boolean = false,
): RenderClipBasic(timeShiftMS, durationMS) {

    /**
     * Replaced on every load(); while it is null, render() skips every call on it.
     */
    var drawer: GLDrawer? = null
        private set

    /**
     * Reset by load(); keeps a non-framed clip from calling refreshDraw() more than once per load.
     */
    private var drawn = false

    /**
     * Draws a texture onto the default framebuffer; created on the first load() and reused by
     * later loads until release().
     */
    private var mDrawer: BaseImageDrawer? = null

    override fun render(
        progress: Float,
        time: Long,
        posX: Int,
        posY: Int,
        width: Int,
        height: Int,
        flipY: Boolean,
        scaleX: Float,
        scaleY: Float,
        translateX: Float,
        translateY: Float
    ) {
        drawer?.setProgress(progress, time)
        // Framed clips refresh on every frame; others refresh only on the first render after
        // load().
        if (framed || !drawn) {
            drawer?.refreshDraw()
            drawn = true
        }
        drawer?.drawOffscreen(
            posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY
        )
        // The remaining steps need a target; without one, only the drawer's own offscreen pass
        // runs.
        mRenderTarget?.apply {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            bindOffScreenFrameBuffer()
            attachOffScreenTexture(inputTextureId)

            GLES20.glClearColor(1f, 1f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            attachOffScreenTexture(outputTextureId)

            GLES20.glClearColor(0f, 1f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

            // draw the clip into both offscreen textures
            attachOffScreenTexture(inputTextureId)
            drawer?.apply {
                setProgress(progress, time)
                draw(
                    posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY
                )
            }
            attachOffScreenTexture(outputTextureId)
            drawer?.apply {
                setProgress(progress, time)
                draw(
                    posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY
                )
            }
            // inputTextureId is read after the swap, so the image drawer gets whichever texture
            // the swap leaves as input.
            swapTexture()
            bindDefaultFrameBuffer()
            GLES20.glClearColor(0f, 1f, 1f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            mDrawer?.draw(
                inputTextureId, posX, posY, width, height, flipY, scaleX, scaleY, translateX, translateY
            )

            swapBuffers()
        }
    }

    override fun load() {
        if (mDrawer == null) {
            mDrawer = BaseImageDrawer()
        }
        // A new drawer on each load, so a reload starts from fresh drawer state; drawn is reset so
        // the next render refreshes it.
        drawer = drawerFactory.createDrawer()
        drawn = false
        // Sized to the target surface, or 1024 by 1024 when no target is set or a size comes back
        // null.
        drawer?.load(
            mRenderTarget?.getSurfaceWidth() ?: 1024,
            mRenderTarget?.getSurfaceHeight() ?: 1024
        )
    }

    override fun release() {
        // Clearing mDrawer makes the next load() build a new image drawer.
        mDrawer = null
        drawer?.release()
    }
}
