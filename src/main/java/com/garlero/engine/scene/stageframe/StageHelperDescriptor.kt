/*
 * Contract for one kind of frame handle: draw it around a target, return a gesture helper when a
 * touch hits it, and optionally react to drag start and end.
 */
package com.garlero.engine.scene.stageframe

import android.graphics.Canvas
import android.graphics.RectF

import com.garlero.engine.scene.BasicStageElement
import com.garlero.engine.scene.StageFrameHelper

interface StageHelperDescriptor {

    fun drawHelperOnFrame(
        canvas: Canvas,
        target: BasicStageElement,
        frameRect: RectF,
        scaleFactor: Float,
        animationProgress: Float,
        alpha: Int
    )

    fun hitProbe(x: Float, y: Float, target: BasicStageElement): StageFrameHelper?

    fun onStart(x: Float, y: Float, target: BasicStageElement) {}
    fun onEnd(x: Float, y: Float, target: BasicStageElement) {}

    /**
     * Defaults to true; ResizeStageHelperDescriptor narrows it to ResizeAbleElement targets.
     */
    fun supportTarget(target: BasicStageElement): Boolean = true
}
