package com.garlero.engine.gl2.engine

/**
 * Told the engine's duration whenever clips are added or removed.
 */
fun interface DurationListener {
    fun onDurationChanged(duration: Long)
}

/**
 * Listeners of the engine's clips.
 */
class ClipControl {
    private val durationListeners = java.util.concurrent.CopyOnWriteArrayList<DurationListener>()

    fun addDurationListener(listener: DurationListener) {
        durationListeners.add(listener)
    }

    fun removeDurationListener(listener: DurationListener) {
        durationListeners.remove(listener)
    }

    internal fun notifyDuration(duration: Long) {
        durationListeners.forEach { it.onDurationChanged(duration) }
    }
}
