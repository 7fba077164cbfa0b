/*
 * Wraps a buffered Channel, so producers submit without suspending and one screen reads through
 * asFlow.
 */
package com.ixnerex.commonandroid.utils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * One-shot events: each submitted value is delivered to one collector once; values submitted while
 * nobody collects wait in the buffer.
 */
class SingleFlowEvent<T> {
    private val channel = Channel<T>(Channel.BUFFERED)

    fun submit(value: T) {
        // trySend doesn't suspend. Once the buffer (64 by default) is full, the value is dropped
        // and the failure is ignored.
        channel.trySend(value)
    }

    fun asFlow(): Flow<T> = channel.receiveAsFlow()
}
