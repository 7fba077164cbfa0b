package com.garlero.engine.gl2

/**
 * Base implemntation for ProgressStrategy.
 * Simply returns progress as is
 */
class BasicProgressStrategy : ProgressStrategy {
    /**
     * Identity, e.g. 0.25 gives 0.25; the builder's starting strategy.
     */
    override fun getProgress(progress: Float): Float {
        return progress
    }
}
