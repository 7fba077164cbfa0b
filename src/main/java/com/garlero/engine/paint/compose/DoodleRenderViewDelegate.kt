/*
 * RenderView delegate that never refuses a touch, so every ACTION_DOWN starts a stroke.
 */
package com.garlero.engine.paint.compose

import com.garlero.engine.paint.RenderView

/**
 * The doodle layer takes every touch as a stroke.
 */
class DoodleRenderViewDelegate : RenderView.RenderViewDelegate {
    override fun shouldDraw(): Boolean = true
}
