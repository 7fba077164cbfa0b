/*
 * Maps progress onto repeated cycles; with 2f, 0.75 becomes 0.5 for the delegate.
 */
package com.garlero.engine.gl2

class RepeatProgressStrategy(private val repeats: Float, private val delegate: ProgressStrategy): ProgressStrategy {
    override fun getProgress(progress: Float): Float {
        return delegate.getProgress((progress * repeats) % 1f)
    }
}
