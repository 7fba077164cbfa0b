package com.garlero.engine.gl2

/**
 * Implemntation for ProgressStrategy. This strategy takes another strategy as a delegate.
 * Value returned by the delegate strategy is inverted
 */
class InverseProgressStrategy(private val delegate: ProgressStrategy) : ProgressStrategy {
    override fun getProgress(progress: Float): Float {
        // Maps 0 to 1 and 1 to 0; 0.3 becomes 0.7.
        return 1 - delegate.getProgress(progress)
    }
}
