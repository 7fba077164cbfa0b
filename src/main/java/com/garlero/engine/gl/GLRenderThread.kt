/*
 * Runs posted work on one dedicated thread, a single-thread executor wrapped as a coroutine
 * dispatcher. start queues creation of the EglCore on that thread. Every post and postSuspend uses
 * the same dispatcher and Job, so tasks share the thread and its GL context. quitSafely queues a
 * final task that releases EGL, cancels the scope and closes the executor.
 */
package com.garlero.engine.gl

import com.garlero.engine.gl.gles.EglCore
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GLRenderThread {
    companion object

    private val dis = Executors.newSingleThreadExecutor(RenderThreadFactory()).asCoroutineDispatcher()

    /**
     * The shared Job is what scope.cancel() cancels, stopping every coroutine launched through
     * this scope.
     */
    private val context = dis + Job()
    private val scope = CoroutineScope(context)


    /**
     * Stays null until the task queued by start has run on the render thread.
     */
    var eglCore: EglCore? = null
        private set

    fun post(task: Runnable?) {
        scope.launch {
            task?.run()
        }
    }

    fun post(task: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = task)
    }

    suspend fun postSuspend(body: suspend CoroutineScope.() -> Unit) =
        withContext(context, block = body)

    private fun startPrivate() {
        eglCore = EglCore()
    }

    private fun stopPrivate() {
        eglCore?.release()
    }

    fun start() {
        post(Runnable {
            startPrivate()
        })
    }

    /**
     * Returns true at once without waiting; the shutdown work runs later, after tasks queued
     * before it.
     */
    fun quitSafely(): Boolean {
        post(Runnable {
            stopPrivate()
            scope.cancel()
            dis.close()
        })
        return true
    }
}
