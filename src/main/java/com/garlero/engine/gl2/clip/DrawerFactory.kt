/*
 * A fun interface, so any lambda returning a GLDrawer can serve as the factory.
 */
package com.garlero.engine.gl2.clip

import com.garlero.engine.gl2.drawer.GLDrawer

fun interface DrawerFactory {
    fun createDrawer() : GLDrawer
}
