/*
 * Collapses an app bar by taking vertical scroll before the child sees it, keeping the bar's
 * offset between fully shown and fully hidden.
 */
package com.garlero.rolly.designsystem

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class CollapsingAppBarNestedScrollConnection(
    val appBarMaxHeight: Int
) : NestedScrollConnection {

    /**
     * Compose state, so anything reading appBarOffset recomposes or relayouts when it changes.
     */
    private val appBarOffsetState = mutableIntStateOf(0)
    var appBarOffset: Int
        get() = appBarOffsetState.intValue
        private set(value) {
            appBarOffsetState.intValue = value
        }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // toInt truncates toward zero, so sub-pixel scroll amounts are never consumed here.
        val delta = available.y.toInt()
        val newOffset = appBarOffset + delta
        val previousOffset = appBarOffset
        // With max 200, offset -150 and delta -80, the sum of -230 clamps to -200, so only -50 is
        // consumed and the child gets -30.
        appBarOffset = newOffset.coerceIn(-appBarMaxHeight, 0)
        val consumed = appBarOffset - previousOffset
        return Offset(x = 0f, y = consumed.toFloat())
    }
}
