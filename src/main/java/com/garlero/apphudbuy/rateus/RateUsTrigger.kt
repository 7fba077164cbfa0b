/*
 * Carries one-off requests to show the rate-us prompt from any caller to whoever is listening. As
 * a singleton, it gives every RateUsVM the same stream.
 */
package com.garlero.apphudbuy.rateus

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class RateUsTrigger @Inject constructor() {

    // Only collectors present at the request see it: with no subscriber the value is dropped. A
    // slow collector keeps the newest request.
    private val showRateUsFlow_ = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * tryEmit never fails or suspends here, because DROP_OLDEST always makes room in the one-slot
     * buffer, so its result can be ignored.
     */
    fun showRateUS() {
        showRateUsFlow_.tryEmit(true)
    }

    /**
     * A read-only view, so only showRateUS can emit. Every value is true.
     */
    fun rateUsFlow(): Flow<Boolean> = showRateUsFlow_.asSharedFlow()
}
