/*
 * Broadcasts one-off requests to show a rate-us prompt through a single app-wide shared flow.
 */
package com.ixnerex.buy

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class RateUsTrigger @Inject constructor() {

    /**
     * With no replay, emissions made while nobody collects are lost, and the one-slot buffer that
     * drops the oldest lets tryEmit succeed without suspending.
     */
    private val showRateUsFlow_ = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun showRateUS() {
        showRateUsFlow_.tryEmit(true)
    }

    fun rateUsFlow(): Flow<Boolean> = showRateUsFlow_.asSharedFlow()
}
