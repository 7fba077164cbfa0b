package com.garlero.engine.gl2

interface ProgressStrategy {
    /**
     * Calculate progress for clip.
     * @param progress is the original global progress of the timeline
     */
    fun getProgress(progress: Float): Float

    /**
     * Entry point for chaining strategies: ProgressStrategy.builder().inverse().build().
     */
    companion object {
        /**
         * @return new builder instance
         */
        fun builder() = ProgressStrategyBuilder()
    }
}
