package com.garlero.engine.gl2

import android.view.animation.Interpolator

/**
 * Builder for progress strategies.
 * It makes simplifyes creation of composition of several strategies
 */
class ProgressStrategyBuilder {
    /**
     * Each call wraps the current strategy, so later calls apply on top of earlier ones.
     */
    private var instance:ProgressStrategy = BasicProgressStrategy()

    fun repeat(times: Float):ProgressStrategyBuilder {
        instance = repeat(instance, times)

        return this
    }

    fun inverse():ProgressStrategyBuilder {
        instance = inverse(instance)
        return this
    }

    fun twoWay():ProgressStrategyBuilder {
        instance = twoWay(instance)
        return this
    }

    fun wait(startWait:Float, finishWait: Float): ProgressStrategyBuilder {
        instance = wait(instance, startWait, finishWait)
        return this
    }

    fun interpolate(interpolator: Interpolator): ProgressStrategyBuilder {
        instance = interpolate(instance, interpolator)
        return this
    }

    /**
     * Without any calls, returns the identity BasicProgressStrategy.
     */
    fun build() : ProgressStrategy {
        return instance
    }
}
