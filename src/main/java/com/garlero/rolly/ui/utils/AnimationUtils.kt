/*
 * Provides Compose animation helpers. One turns a padding's top and bottom values into animated Dp
 * values and exposes them as a single remembered State. The other two show or hide content with a
 * fade plus a vertical slide of half the content's height. Both of those are thin wrappers around
 * one private function and differ only in the sign of the slide direction.
 */
package com.garlero.rolly.ui.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Duration in milliseconds, used by every tween below that passes it explicitly.
 */
private const val DefaultDurationMillis = 150

@Composable
fun PaddingValues.animatedVerticalPadding(): State<PaddingValues> {
    // Whenever the incoming padding changes, the animation retargets and moves from its current
    // value toward the new one.
    val bottomPadding by animateDpAsState(
        targetValue = calculateBottomPadding(),
        animationSpec = tween(DefaultDurationMillis),
        label = "bottomPadding"
    )
    val topPadding by animateDpAsState(
        targetValue = calculateTopPadding(),
        animationSpec = tween(DefaultDurationMillis),
        label = "topPadding"
    )
    // There are no remember keys, so one derivedStateOf lives for the whole composition. It reads
    // the delegated animated values and recomputes as they move. Start and end padding are not
    // carried over.
    return remember {
        derivedStateOf {
            PaddingValues(
                top = topPadding,
                bottom = bottomPadding,
            )
        }
    }
}


@Composable
fun AnimatedVisibilityDown(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // A direction of 1 makes the slide offsets positive. Content enters from half its height below
    // its resting place and exits toward that position.
    AnimateVisibilityVertical(
        visible = visible,
        direction = 1,
        content = content
    )
}

@Composable
fun AnimatedVisibilityUp(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // A direction of -1 makes the offsets negative, so the slide happens above the resting place
    // instead.
    AnimateVisibilityVertical(
        visible = visible,
        direction = -1,
        content = content
    )
}

@Composable
private fun AnimateVisibilityVertical(
    visible: Boolean,
    modifier: Modifier = Modifier,
    direction: Int = 1,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // Each offset lambda receives the content's full height in pixels and uses integer division.
    // For example, a height of 200 with direction -1 gives an offset of -100.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(DefaultDurationMillis)) + slideInVertically(
            animationSpec = tween(DefaultDurationMillis),
            initialOffsetY = { it * direction / 2 }
        ),
        exit = fadeOut(tween()) + slideOutVertically(
            animationSpec = tween(DefaultDurationMillis),
            targetOffsetY = { it * direction / 2 }
        ),
        content = content
    )
}
