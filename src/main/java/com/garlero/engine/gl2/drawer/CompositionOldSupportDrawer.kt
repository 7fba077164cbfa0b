package com.garlero.engine.gl2.drawer

import com.garlero.engine.drawer.Drawer

/**
 * Runs a Canvas Drawer (the drawers the older renderers used) as a GL clip drawer; the drawer is
 * asked for on every frame.
 */
class CompositionOldSupportDrawer(
    drawer: () -> Drawer
) : CanvasTextureDrawer({ canvas, progress, time -> drawer().drawFrame(progress, canvas, time) })
