/*
 * Size-change guard on RectF; lastSize is the caller's record of the width and height seen last.
 */
package com.garlero.engine.drawer.strategy.v2

import android.graphics.PointF
import android.graphics.RectF

/**
 * Runs block when this rect's size differs from the size kept in lastSize, then keeps the new size.
 */
fun RectF.doWhenSizeChanged(lastSize: PointF, block: () -> Unit) {
    if (lastSize.x != width() || lastSize.y != height()) {
        block()
        // Stored after block, so block still finds the old size in lastSize.
        lastSize.set(width(), height())
    }
}
