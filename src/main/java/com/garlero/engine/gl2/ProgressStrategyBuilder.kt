/*
 * Builds a progress strategy step by step, starting from BasicProgressStrategy. Each call swaps
 * the held strategy for one made from it by the extension of the same name, so the order of calls
 * matters. build returns whatever strategy is held at that moment.
 */
package com.garlero.engine.gl2

import android.view.animation.Interpolator

/**
 * Builder for progress strategies.
 * It makes simplifyes creation of composition of several strategies
 */
class ProgressStrategyBuilder {
    /**
     * Starts as an identity strategy, so build() with no calls returns progress unchanged.
     */
    private var instance:ProgressStrategy = BasicProgressStrategy()

    fun repeat(times: Float):ProgressStrategyBuilder {
        instance = instance.repeat(times)

        return this
    }

    fun inverse():ProgressStrategyBuilder {
        instance = instance.inverse()
        return this
    }

    fun twoWay():ProgressStrategyBuilder {
        instance = instance.twoWay()
        return this
    }

    fun wait(startWait:Float, finishWait: Float): ProgressStrategyBuilder {
        instance = instance.wait(startWait, finishWait)
        return this
    }

    fun interpolate(interpolator: Interpolator): ProgressStrategyBuilder {
        instance = instance.interpolate(interpolator)
        return this
    }

    fun build() : ProgressStrategy {
        return instance
    }
}
