/*
 * Extension helpers for chaining progress strategies: each wraps the receiver in a new strategy
 * that transforms the incoming progress and then passes it to the receiver.
 */
@file:JvmName("RenderClipKt")

package com.garlero.engine.gl2

import android.view.animation.Interpolator

/**
 * The infix form allows chains such as base repeat 2f interpolate someInterpolator.
 */
infix fun ProgressStrategy.repeat(times: Float): ProgressStrategy = RepeatProgressStrategy(times, this)

fun ProgressStrategy.inverse(): ProgressStrategy = InverseProgressStrategy(this)

fun ProgressStrategy.twoWay(): ProgressStrategy = TwoWayProgressStrategy(this)

infix fun ProgressStrategy.interpolate(interpolator: Interpolator): ProgressStrategy = InterpolationProgressStrategy(interpolator, this)

fun ProgressStrategy.wait(startWait: Float, finishWait: Float): ProgressStrategy = WaitProgressStrategy(
    startWait, finishWait, this
)
