package com.garlero.engine.gl2

import android.view.animation.Interpolator

/**
 * Implemntation for ProgressStrategy. Apply progress interpolation for progress.
 * Implementation requires delegate for delegate ProgressStrategy.
 */
class InterpolationProgressStrategy(val interpolator: Interpolator, private val delegate: ProgressStrategy)
    :ProgressStrategy {
    override fun getProgress(progress: Float): Float {
        // Delegate runs first, so the interpolator shapes the already transformed value, e.g.
        // after inversion.
        val p = delegate.getProgress(progress)
        return interpolator.getInterpolation(p)
    }
}
