/*
 * Draws a loading placeholder: a two-column grid of four rounded cards with a diagonal gradient
 * band sweeping across them. TemplatesLoadingShimmer converts the usable width and a sweep height
 * to pixels. It drives two endlessly restarting float animations from one transition and passes
 * their current values to every ShimmerTemplateItem. Each item turns those values into a linear
 * gradient segment moving from top-left to bottom-right, so all cards shimmer in step.
 */
package com.ixnerex.fontly.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.ui.theme.Dark2

@ExperimentalFoundationApi
@Composable
fun TemplatesLoadingShimmer(
    imageHeight: Dp = 280.dp,
    padding: Dp = 16.dp,
) {
    BoxWithConstraints(
        Modifier.fillMaxSize()
    ) {
        // Pixel width of the grid area inside the padding on both sides; with maxWidth 360.dp and
        // padding 16.dp, this is 328.dp converted at the current density.
        val widthPx = LocalDensity.current.run {
            (maxWidth - padding * 2).toPx()
        }
        // Pixel distance for the vertical sweep, the image height less one padding, e.g. 280.dp -
        // 16.dp = 264.dp.
        val heightPx = LocalDensity.current.run {
            (imageHeight - padding).toPx()
        }
        // Gradient band width, a fifth of the card height
        val gradientWidth = heightPx * 0.2f
        // Both animations share this transition and the same 1300 ms linear tween after a 300 ms
        // delay, so x and y advance and restart together.
        val transition = rememberInfiniteTransition()
        // The target overshoots widthPx by gradientWidth so the band's trailing edge, which sits
        // gradientWidth behind, also leaves the card before the restart.
        val xShimmer = transition.animateFloat(
            initialValue = 0f,
            targetValue = widthPx + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1300,
                    easing = LinearEasing,
                    delayMillis = 300,
                ),
                repeatMode = RepeatMode.Restart
            )
        )

        val yShimmer = transition.animateFloat(
            initialValue = 0f,
            targetValue = heightPx + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1300,
                    easing = LinearEasing,
                    delayMillis = 300
                ),
                repeatMode = RepeatMode.Restart
            )
        )

        // The stops run opaque, nearly transparent, then opaque again, so the faint middle stop is
        // the moving highlight.
        val shimmerColors = listOf(
            Dark2.copy(alpha = 1f),
            Dark2.copy(alpha = 0.1f),
            Dark2.copy(alpha = 1f),
        )

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = padding),
            verticalArrangement = Arrangement.spacedBy(padding),
            horizontalArrangement = Arrangement.spacedBy(padding),
        ) {
            // Reading the animated values here makes every frame recompose the items with new
            // offsets.
            items(count = 4) {
                ShimmerTemplateItem(shimmerColors, xShimmer.value, yShimmer.value, gradientWidth)
            }
        }
    }
}

@Composable
fun ShimmerTemplateItem(
    colors: List<Color>,
    xShimmer: Float,
    yShimmer: Float,
    gradientWidth: Float,
) {
    // The gradient runs along the diagonal from (x - w, y - w) to (x, y). For example, at x = 100,
    // y = 50 and w = 52.8 it spans (47.2, -2.8) to (100, 50). Beyond that segment, the default
    // clamp tiling extends the end colors.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(xShimmer - gradientWidth, yShimmer - gradientWidth),
        end = Offset(xShimmer, yShimmer)
    )

    // A ratio of 0.5 makes the height twice the width, and the height constraint is tried first.
    // Clipping before the background keeps the gradient inside the rounded corners.
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(0.5f, matchHeightConstraintsFirst = true)
        .clip(RoundedCornerShape(20.dp))
        .background(brush = brush))

}
