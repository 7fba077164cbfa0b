/*
 * The open class's empty bodies make every event optional, so a listener implements only the calls
 * it cares about.
 */
package com.garlero.engine

/**
 * Progress of a render: start, progress from 0 to 1, interruption, finish.
 */
interface RenderProgressListener {
    fun onRenderStart()
    fun onRenderProgress(progress: Float)
    fun onInterrupt()
    fun onRenderFinish(success: Boolean)
}

/**
 * Ignores every event; subclasses override the ones they need.
 */
open class DefaultRenderProgressListener : RenderProgressListener {
    /**
     * Open rather than abstract, so an object overriding just onRenderFinish compiles.
     */
    override fun onRenderStart() {}
    override fun onRenderProgress(progress: Float) {}
    override fun onInterrupt() {}
    override fun onRenderFinish(success: Boolean) {}
}
