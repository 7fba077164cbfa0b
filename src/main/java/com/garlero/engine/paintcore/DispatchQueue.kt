/*
 * Serial executor for painting work: posted runnables and sync blocks run one at a time, in submit
 * order.
 */
package com.garlero.engine.paintcore

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One named thread that runs the posted work in order.
 */
class DispatchQueue(name: String) {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name) }

    fun postRunnable(runnable: Runnable) {
        executor.execute(runnable)
    }

    /**
     * Runs block after the work posted before it and waits for its result.
     */
    fun <T> sync(block: () -> T): T = executor.submit(block).get()

    fun recycle() {
        // Work already posted still runs; later submissions are rejected.
        executor.shutdown()
    }
}
