/*
 * Plays the delegate forward then back: 0.25 and 0.75 both map to 0.5.
 */
package com.garlero.engine.gl2

class TwoWayProgressStrategy(private val delegate: ProgressStrategy): ProgressStrategy {
    override fun getProgress(progress: Float): Float {
        return if (progress < 0.5f) delegate.getProgress(progress * 2)
        else delegate.getProgress(2 - progress * 2)
    }
}
