/*
 * Clip wrapper that puts the editor's stage into the GL render.
 */
package com.garlero.engine.gl2.clip

import com.garlero.engine.drawer.Drawer

/**
 * The editor's stage as a clip, redrawn on every frame: it has no length of its own (the result's
 * length comes from the other clips or the editor) and renders at any time while isActive() says
 * so. stageDrawer gives the drawer of the stage as it now stands.
 */
class StageRenderClip(
    drawerFactory: DrawerFactory,
    private val isActive: () -> Boolean,
    val stageDrawer: () -> Drawer,
) : RenderClip(drawerFactory, 0, 0, framed = true) {

    /**
     * Time is ignored: the clip renders at every time exactly while isActive returns true, so that
     * flag alone turns the stage on or off.
     */
    override fun hasRenderAtTime(time: Long): Boolean = isActive()
}
