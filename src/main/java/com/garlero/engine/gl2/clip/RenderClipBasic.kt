/*
 * Gives a clip its time window. It keeps a start time and a non-negative duration and turns an
 * absolute time into progress through the chosen strategy. It then hands that progress to the
 * subclass's detailed render along with the target's surface size. A render target must be set
 * through setRenderTarget() before render(time) does anything.
 */
package com.garlero.engine.gl2.clip

import com.garlero.engine.gl.IRenderTarget
import com.garlero.engine.gl2.BasicProgressStrategy
import com.garlero.engine.gl2.IClip
import com.garlero.engine.gl2.ProgressStrategy

abstract class RenderClipBasic(
    private val startTime: Long,
    duration: Long
): IClip {

    protected var mRenderTarget: IRenderTarget? = null

    /**
     * The setter rejects negative values passed to setDuration(); the initializer bypasses the
     * setter, hence the separate check in init.
     */
    private var _duration: Long = duration
        set(value) {
            if (value < 0) {
                throw IllegalArgumentException("duration must be positive value")
            }
            field = value
        }

    /**
     * Stays BasicProgressStrategy until setProgressStrategy() replaces it.
     */
    private var progressStrategy: ProgressStrategy = BasicProgressStrategy()

    init {
        if (duration < 0) {
            throw IllegalArgumentException("duration must be positive value")
        }
    }

    fun setDuration(d: Long) {
        _duration = d
    }

    private fun getEndTime(): Long { return startTime + _duration }

    override fun getDuration(): Long { return _duration }

    override fun setProgressStrategy(strategy: ProgressStrategy) {
        this.progressStrategy = strategy
    }

    override fun hasRenderAtTime(time: Long): Boolean {
        // Both ends are inclusive: start 1000 with duration 500 covers times 1000 through 1500.
        return startTime <= time && getEndTime() >= time
    }

    override fun render(time: Long) {
        mRenderTarget?.let {
            // Progress is elapsed time over duration, fed through the strategy: at time 1250 with
            // start 1000 and duration 500, the raw value is 0.5 and the subclass gets time 250.
            val progress = progressStrategy.getProgress((time - startTime).toFloat() / _duration)
            // Draws the whole surface with no flip, scale or offset; each size falls back to 1000
            // when the target returns null.
            render(
                progress = progress,
                time = time - startTime,
                posX = 0, posY = 0,
                it.getSurfaceWidth() ?: 1000,
                it.getSurfaceHeight() ?: 1000,
                flipY = false, scaleX = 1f, scaleY = 1f, translateX = 0f, translateY = 0f
            )
        }
    }

    abstract fun render(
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
    )

    override fun setRenderTarget(target: IRenderTarget?) {
        mRenderTarget = target
    }
}
