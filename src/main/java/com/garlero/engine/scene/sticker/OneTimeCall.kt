/*
 * The flag is set before the action runs, so a first call that throws still counts.
 */
package com.garlero.engine.scene.sticker

/**
 * Runs its action for the first value it is given only; later calls do nothing.
 */
class OneTimeCall<in T>(private val action: (T) -> Unit) {
    private var called = false

    operator fun invoke(value: T) {
        if (called) return
        called = true
        action(value)
    }
}
