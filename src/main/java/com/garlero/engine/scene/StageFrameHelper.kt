/*
 * Handles get every drag position through onProgress while the drag lasts.
 */
package com.garlero.engine.scene

/**
 * A drag handle of the stage frame; gets each move of the touch while the drag lasts.
 */
interface StageFrameHelper {
    fun onProgress(x: Float, y: Float)
}
