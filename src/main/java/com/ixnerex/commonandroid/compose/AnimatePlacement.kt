/*
 * onPlaced records each new position and animates toward it. The layout step then shifts the
 * element by the animated value minus that target, so the element draws where the animation
 * currently is.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.compose.ui.layout.layout
import kotlinx.coroutines.launch

/**
 * When the element's place in its parent changes (e.g. its alignment), it slides to the new place
 * instead of jumping there.
 */
fun Modifier.animatePlacement(): Modifier = composed {
    val scope = rememberCoroutineScope()
    // Single-slot arrays act as holders that survive recomposition without being state themselves.
    val target = remember { arrayOfNulls<IntOffset>(1) }
    val animatable = remember { arrayOfNulls<Animatable<IntOffset, *>>(1) }
    onPlaced { coordinates ->
        val position = coordinates.positionInParent().round()
        target[0] = position
        // The first placement creates the Animatable already at its target, so nothing animates
        // until the position changes.
        val anim = animatable[0] ?: Animatable(position, IntOffset.VectorConverter).also { animatable[0] = it }
        if (anim.targetValue != position) scope.launch { anim.animateTo(position) }
    }.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints)
        layout(placeable.width, placeable.height) {
            // For example, moving from (0, 0) to (100, 0) with the animation at (40, 0) gives
            // offset (-60, 0), which draws the element at x 40.
            val offset = (animatable[0]?.value ?: target[0] ?: IntOffset.Zero) - (target[0] ?: IntOffset.Zero)
            placeable.place(offset.x, offset.y)
        }
    }
}
