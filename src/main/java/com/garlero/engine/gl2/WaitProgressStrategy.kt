/*
 * Holds 0 before startWait and 1 after 1 - finishWait, stretching the delegate over the span
 * between; with 0.2 and 0.3, 0.45 maps to 0.5.
 */
package com.garlero.engine.gl2

class WaitProgressStrategy(
    private val startWait: Float,
    private val finishWait: Float,
    private val delegate: ProgressStrategy
): ProgressStrategy {
    override fun getProgress(progress: Float): Float {
        return if (progress < startWait) 0f
        else if (progress > 1 - finishWait) 1f
        else delegate.getProgress((progress - startWait) / (1 - finishWait - startWait))
    }
}
