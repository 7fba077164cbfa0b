/*
 * Sets a Paint's alpha from an opacity between 0 and 1. For example, 0.5 gives 127.
 */
package com.garlero.engine.scene

import android.graphics.Paint

fun Paint.setOpacity(o: Float) {
    alpha = (255 * o).toInt()
}
