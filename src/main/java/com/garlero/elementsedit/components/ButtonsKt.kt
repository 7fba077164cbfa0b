/*
 * Compose button composables for a toolbar. Each takes a title, a drawable id, a selected flag and
 * a click callback, and shows selection through tint or background colour. ToolButton,
 * SidlyToolButton, ReelyToolButton and TomarkToolButton share a shrink-to-fit label: the font
 * starts at 11.sp and is cut by 10% on every layout that overflows the width, and the label stays
 * undrawn until a layout fits. BoomerangToolButton instead animates its shape and size between two
 * ToolButtonMode layouts and uses the material3 theme. The composables share no state; the preview
 * at the end renders ToolButton with its defaults.
 */
package com.garlero.elementsedit.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.elementsedit.R
import com.garlero.elementsedit.ToolButtonMode

/**
 * A 48dp-wide column with an icon over a one-line label; a disabled button is dimmed and ignores
 * clicks, and a selected one paints both icon and label in the theme's primary colour.
 */
@Composable
fun ToolButton(
    modifier: Modifier = Modifier,
    title: String = "Add",
    @DrawableRes iconResId: Int = R.drawable.ic_toolbar_add,
    selected: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    // copy sets alpha to 0.5 outright rather than scaling it, so a colour that is already
    // translucent still ends up at exactly 0.5.
    val currentContentColor =
        if (enabled) LocalContentColor.current else LocalContentColor.current.copy(alpha = 0.5f)
    // Providing the dimmed colour here makes it the default for everything inside the column, not
    // only the two colours set explicitly below.
    CompositionLocalProvider(LocalContentColor provides currentContentColor) {
        // The ripple is unbounded and takes 15% alpha of the content colour; both it and the
        // interaction source are remembered so they survive recomposition. Padding comes after
        // clickable, so the whole 48dp width is touchable while content gets 40dp.
        Column(
            modifier = Modifier
                .width(48.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = remember { ripple(bounded = false, color = currentContentColor.copy(alpha = .15f)) },
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(horizontal = 4.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title doubles as the icon's content description, so screen readers announce the
            // label text.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = title,
                modifier = Modifier.size(24.dp),
                tint = if (selected) MaterialTheme.colors.primary else currentContentColor,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Starts at 11.sp and is remembered across recompositions, so each shrink step builds
            // on the previous one.
            var textSize by remember { mutableStateOf(11.sp) }
            // Stays false until a layout fits, so oversized intermediate frames of the label are
            // never drawn.
            var readyToDraw by remember { mutableStateOf(false) }
            // softWrap = false with maxLines = 1 makes a long title run past the width instead of
            // wrapping, which is what sets didOverflowWidth.
            Text(
                text = title,
                modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
                color = if (selected) MaterialTheme.colors.primary else currentContentColor,
                fontSize = textSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.didOverflowWidth) {
                        // Writing the state recomposes the Text with a smaller size, which lays
                        // out again and calls back here; for example 11sp, then 9.9sp, then
                        // 8.91sp, until the title fits.
                        textSize = textSize * 0.9f
                    } else {
                        // The drawWithContent lambda reads this state, so flipping it redraws the
                        // label now that it fits.
                        readyToDraw = true
                    }
                }
            )
        }
    }
}

/**
 * An icon-only button, tinted white unless selected; when selected, a badge image is overlaid on
 * the top-end corner.
 */
@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int = R.drawable.ic_toolbar_add,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The outer Box takes the click, so the badge area responds as well as the icon.
    Box(
        modifier = modifier.clickable(
            onClick = onClick
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = modifier.padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Tint switches to the theme's primary colour when selected.
            Icon(
                painter = painterResource(id = iconResId),
                contentDescription = "",
                tint = if (selected) MaterialTheme.colors.primary else Color.White,
            )
        }
        // Drawn after the icon, so the badge sits on top of it, aligned to the outer box's top-end
        // corner.
        if (selected) {
            Image(
                painter = painterResource(id = R.drawable.ic_selected_item),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * A 40dp rounded square whose background is primary when selected and secondaryVariant otherwise.
 * With an icon, the icon fills the square and a non-empty title is shown below it; with iconResId
 * 0, the title is drawn inside the square instead.
 */
@Composable
fun SidlyToolButton(
    modifier: Modifier = Modifier,
    title: String = "Add",
    @DrawableRes iconResId: Int = 0,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.width(48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // clip comes before background and clickable, so both the fill and the ripple follow the
        // 12dp corners; the 8dp padding after clickable leaves 24dp for the icon.
        Box(
            modifier = modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.secondaryVariant)
                .clickable(
                    onClick = onClick
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // 0 marks "no icon" here, because painterResource needs a real drawable id.
            if (iconResId != 0)
            Icon(
                painter = painterResource(iconResId),
                contentDescription = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize(fraction = 1f),
                tint = LocalContentColor.current,
            ) else if (title.isNotEmpty()) {
                // Fixed at 11.sp with no shrinking, so a long title is cut off by the square's
                // clip.
                Text(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = LocalContentColor.current,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1,
                )
            }
        }

        // The label below appears only when there is also an icon; without one, the title was
        // already drawn inside the square.
        if (title.isNotEmpty() && iconResId != 0) {
            Spacer(modifier = Modifier.height(2.dp))
            // Same shrink-to-fit scheme as in ToolButton: size drops by 10% per overflowing layout
            // and drawing waits until the label fits.
            var textSize by remember { mutableStateOf(11.sp) }
            var readyToDraw by remember { mutableStateOf(false) }
            // Color.Unspecified lets the Text take its colour from the ambient style and content
            // colour.
            Text(
                text = title,
                modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
                color = Color.Unspecified,
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.didOverflowWidth) {
                        textSize = textSize * 0.9f
                    } else {
                        readyToDraw = true
                    }
                }
            )
        }
    }
}

/**
 * A 44dp square tile, primary when selected and surface otherwise, with a 24dp icon and an
 * optional shrink-to-fit label below it.
 */
@Composable
fun ReelyToolButton(
    modifier: Modifier = Modifier,
    title: String = "Add",
    @DrawableRes iconResId: Int = 0,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.width(44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 44dp minus 8dp padding on each side leaves 28dp, in which the 24dp icon is centred.
        Box(
            modifier = modifier
                .size(44.dp, 44.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface)
                .clickable(
                    onClick = onClick
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // onPrimary keeps the icon readable against the primary background of a selected tile.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
                tint = if (selected) MaterialTheme.colors.onPrimary else LocalContentColor.current,
            )
        }

        // An empty title drops both the spacer and the label, leaving just the tile.
        if (title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(2.dp))
            // Same shrink loop as above, starting again at 11.sp for each button instance.
            var textSize by remember { mutableStateOf(11.sp) }
            var readyToDraw by remember { mutableStateOf(false) }
            Text(
                text = title,
                modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
                color = Color.Unspecified,
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.didOverflowWidth) {
                        // Each overflow shrinks by 10% and recomposes; for example 11sp becomes
                        // 9.9sp.
                        textSize = textSize * 0.9f
                    } else {
                        // Once a layout fits, drawing is enabled.
                        readyToDraw = true
                    }
                }
            )
        }
    }
}

/**
 * Laid out like ReelyToolButton but with a taller 44x64dp tile; selection changes only the
 * background, not the icon tint.
 */
@Composable
fun TomarkToolButton(
    modifier: Modifier = Modifier,
    title: String = "Add",
    @DrawableRes iconResId: Int = 0,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.width(44.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // After the 8dp padding the content area is 28x48dp, and the 24dp icon is centred in it.
        Box(
            modifier = modifier
                .size(44.dp, 64.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.surface)
                .clickable(
                    onClick = onClick
                )
                .padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The tint ignores selected, so the icon keeps the ambient content colour on both
            // backgrounds.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
                tint = LocalContentColor.current,
            )
        }

        // A label is added only for a non-empty title, using the same shrink-to-fit loop.
        if (title.isNotEmpty()) {
            Spacer(modifier = Modifier.height(2.dp))
            var textSize by remember { mutableStateOf(11.sp) }
            var readyToDraw by remember { mutableStateOf(false) }
            Text(
                text = title,
                modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
                color = Color.Unspecified,
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.didOverflowWidth) {
                        // Smaller size triggers another layout and callback until the title fits.
                        textSize = textSize * 0.9f
                    } else {
                        // Enabling drawing shows the label at its final size.
                        readyToDraw = true
                    }
                }
            )
        }
    }
}

/**
 * Every dimension of the tile animates between the two modes. In NORMAL mode the content area is
 * 24dp icon plus 8dp per side (40dp) wide and 24 plus 16 per side (56dp) tall, with 6dp corners.
 * In the other mode it is 22 plus 11 per side, 44dp both ways, with 22dp corners, which makes a
 * circle. The label appears only in NORMAL mode.
 */
@Composable
fun BoomerangToolButton(
    modifier: Modifier = Modifier,
    title: String = "Add",
    @DrawableRes iconResId: Int = 0,
    selected: Boolean = false,
    mode: ToolButtonMode = ToolButtonMode.NORMAL,
    onClick: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Анимированные значения для плавных переходов
        val roundRadius by animateDpAsState(
            targetValue = if (mode == ToolButtonMode.NORMAL) 6.dp else 22.dp,
            label = "roundRadius"
        )
        // Each animateDpAsState tweens toward its new target whenever mode changes, so the shape
        // morphs instead of jumping.
        val verticalPadding by animateDpAsState(
            targetValue = if (mode == ToolButtonMode.NORMAL) 16.dp else 11.dp,
            label = "verticalPadding"
        )
        val horizontalPadding by animateDpAsState(
            targetValue = if (mode == ToolButtonMode.NORMAL) 8.dp else 11.dp,
            label = "horizontalPadding"
        )
        val iconSize by animateDpAsState(
            targetValue = if (mode == ToolButtonMode.NORMAL) 24.dp else 22.dp,
            label = "iconSize"
        )

        // The outer 4dp padding comes before clip, leaving a gap outside the shape. Clip,
        // background and border use the same animated radius, so they stay aligned mid-animation,
        // and clickable inside the clip keeps the ripple within the shape.
        Box(
            modifier = modifier
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(roundRadius))
                .background(
                    androidx.compose.material3.MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(roundRadius)
                )
                .border(
                    1.dp,
                    androidx.compose.material3.MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(roundRadius)
                )
                .clickable(
                    onClick = onClick
                )
                .padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Marked as decorative with a null description; selection changes only the tint, from
            // onSurface to primary.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = if (selected) {
                    androidx.compose.material3.MaterialTheme.colorScheme.primary
                } else {
                    androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                }
            )
        }
        // The label and its spacer are added or removed instantly, while the tile above animates.
        if (mode == ToolButtonMode.NORMAL) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = title,
                color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Wrapped in a Surface so the preview has a background and content colour for ToolButton to read.
 */
@Preview
@Composable
fun ToolButtonPreview() {
    Surface {
        ToolButton()
    }
}
