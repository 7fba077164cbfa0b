/*
 * Draws a loading placeholder: a lazy grid of thirty blank cards with a faint band sweeping
 * diagonally across each one. GridLoadingShimmer measures the available width, runs two endless
 * float animations (one horizontal, one vertical) and passes their current values to every
 * ShimmerTemplateItem. Each item turns those values into a linear gradient brush. Because all
 * cards receive the same coordinates, they shimmer in step, each in its own local space.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun GridLoadingShimmer(
    modifier: Modifier = Modifier,
    columns: GridCells = GridCells.Fixed(1),
    padding: Dp = 16.dp,
    itemHeight: Dp = 90.dp,
    itemAspectRatio: Float = 2.34f,
    itemShape: Shape = RoundedCornerShape(20.dp)
) {
    BoxWithConstraints(modifier = modifier) {
        // Sweep width is the grid's inner width after padding on both sides. With maxWidth 360.dp,
        // padding 16.dp and density 2, that is 328.dp, or 656 px.
        val widthPixels = with(LocalDensity.current) { (maxWidth - padding * 2).toPx() }
        // itemHeight minus one padding sets only the vertical sweep range, e.g. 90.dp - 16.dp =
        // 74.dp, or 148 px at density 2; the card's own height comes from the aspect ratio.
        val heightPixels = with(LocalDensity.current) { (itemHeight - padding).toPx() }
        // The band is a fifth of that height, 29.6 px in the example, and both targets add it so
        // the band fully leaves the card before the animation restarts.
        val gradientWidth = heightPixels * 0.2f

        val infiniteTransition = rememberInfiniteTransition(label = "infiniteTransition")
        // Both animations share the same timing, so x and y reach their ends together and the band
        // moves diagonally. Each cycle waits 300 ms, sweeps linearly over 1300 ms, then jumps back
        // to 0.
        val xCardShimmer by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = widthPixels + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1300, delayMillis = 300, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "xCardShimmer"
        )
        val yCardShimmer by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = heightPixels + gradientWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1300, delayMillis = 300, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            ),
            label = "yCardShimmer"
        )

        // Half-alpha edges around a 0.1-alpha middle make the moving band a fainter stripe inside
        // the half-transparent surface color.
        val colors = listOf(
            MaterialTheme.colors.surface.copy(alpha = 0.5f),
            MaterialTheme.colors.surface.copy(alpha = 0.1f),
            MaterialTheme.colors.surface.copy(alpha = 0.5f),
        )

        LazyVerticalGrid(
            columns = columns,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = padding, vertical = padding),
            verticalArrangement = Arrangement.spacedBy(padding),
            horizontalArrangement = Arrangement.spacedBy(padding),
        ) {
            // The count is fixed, so the grid always shows thirty placeholders whatever the
            // columns setting.
            items(30) {
                ShimmerTemplateItem(
                    colors = colors,
                    aspectRatio = itemAspectRatio,
                    x = xCardShimmer,
                    y = yCardShimmer,
                    gradientWidth = gradientWidth,
                    shape = itemShape
                )
            }
        }
    }
}

@Composable
private fun ShimmerTemplateItem(
    colors: List<Color>,
    aspectRatio: Float,
    x: Float,
    y: Float,
    gradientWidth: Float,
    shape: Shape,
) {
    // The gradient runs from (x - g, y - g) to (x, y) in the card's own coordinates. Beyond those
    // points the default clamp mode extends the end colors, so the rest of the card shows the
    // 0.5-alpha edge color.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(x - gradientWidth, y - gradientWidth),
        end = Offset(x, y)
    )
    // Width fills the cell and height follows the ratio, so a 328.dp cell at 2.34 gives a card
    // about 140.dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio, matchHeightConstraintsFirst = true)
            .clip(shape)
            .background(brush)
    )
}
