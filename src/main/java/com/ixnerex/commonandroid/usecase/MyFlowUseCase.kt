/*
 * Base use case: calling it returns the Flow that a subclass builds in doWork.
 */
package com.ixnerex.commonandroid.usecase

import kotlinx.coroutines.flow.Flow

abstract class MyFlowUseCase<in P, R> {
    operator fun invoke(params: P): Flow<R> = doWork(params)

    protected abstract fun doWork(params: P): Flow<R>
}
