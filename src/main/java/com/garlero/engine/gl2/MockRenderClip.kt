/*
 * A clip that does nothing: it passes zeros to the base constructor, reports a duration of 0 and
 * ignores loading, release, strategy and render calls.
 */
package com.garlero.engine.gl2

import com.garlero.engine.gl2.clip.RenderClipBasic

/**
 * Clip that does nothing
 */
class MockRenderClip:RenderClipBasic(0,0) {
    override fun getDuration(): Long = 0

    override fun load() {

    }

    override fun setProgressStrategy(strategy: ProgressStrategy) {

    }

    override fun release() {

    }

    override fun render(
        progress: Float, time: Long, posX: Int,
        posY: Int, width: Int, height: Int, flipY: Boolean,
        scaleX: Float, scaleY: Float, translateX: Float, translateY: Float
    ) {

    }
}
