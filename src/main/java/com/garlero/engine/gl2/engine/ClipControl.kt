/*
 * Link between the editor and the engine: the editor posts per-clip changes and listens for the
 * duration, while the engine sets changeStateListener, reads stored changes and calls
 * notifyDuration. Both collections are concurrent, so adding, removing and notifying can overlap
 * across threads.
 */
package com.garlero.engine.gl2.engine

/**
 * Told the engine's duration whenever clips are added or removed.
 */
fun interface DurationListener {
    fun onDurationChanged(duration: Long)
}

/**
 * Listeners of the engine's clips, and the changes asked of them.
 */
class ClipControl {
    private val durationListeners = java.util.concurrent.CopyOnWriteArrayList<DurationListener>()
    private val changeStates = java.util.concurrent.ConcurrentHashMap<String, ChangeState>()
    internal var changeStateListener: ((String, ChangeState) -> Unit)? = null

    /**
     * Keeps state as the latest change for the clip with clipId; the engine applies it to that clip
     * now, and to a clip added later under that id.
     */
    fun addChangeState(clipId: String, state: ChangeState) {
        // A later state for the same id replaces the earlier one; only the latest is kept.
        changeStates[clipId] = state
        changeStateListener?.invoke(clipId, state)
    }

    internal fun changeState(clipId: String): ChangeState? = changeStates[clipId]

    fun addDurationListener(listener: DurationListener) {
        durationListeners.add(listener)
    }

    fun removeDurationListener(listener: DurationListener) {
        durationListeners.remove(listener)
    }

    internal fun notifyDuration(duration: Long) {
        // Iterates a copy-on-write snapshot, so a listener that removes itself during the callback
        // doesn't disturb the loop.
        durationListeners.forEach { it.onDurationChanged(duration) }
    }
}
