/*
 * Provides tab building blocks for Jetpack Compose: a label that shrinks its font until it fits, a
 * pill-shaped tab button, a tab row that animates in and out, and a tab with an optional leading
 * icon. RoundedTab takes all its colours from LocalRoundedTabAppearance, so a caller changes every
 * rounded tab beneath it by providing a different appearance. FontlyTabRow hosts any of these
 * through its tabs slot and places the indicator under the selected index.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.engine.R

/**
 * Static composition local: a RoundedTabAppearance() default is used wherever no provider sets
 * one, and changing a provided value recomposes the whole subtree under that provider.
 */
val LocalRoundedTabAppearance = staticCompositionLocalOf {
    RoundedTabAppearance()
}

@Composable
fun OptionsTab(title: String) {
    // Both states are remembered without keys, so a later change of title keeps the already
    // reduced font size and the ready flag.
    var readyToDraw by remember { mutableStateOf(false) }
    var fontSize by remember { mutableStateOf(13.sp) }

    // Shrinks the text until it fits, drawing it only once it does
    Text(
        title.uppercase(), modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .drawWithContent {
                // Text is still measured and laid out while drawing is skipped, so oversized
                // intermediate sizes never appear on screen.
                if (readyToDraw) {
                    drawContent()
                }
            }, fontSize = fontSize, onTextLayout = { textLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // Each overflow cuts the size by ten percent and triggers another layout, e.g.
                // 13sp to 11.7sp to about 10.5sp, until a pass fits the width.
                fontSize *= 0.90f
            } else {
                // The first layout without width overflow ends the shrinking and lets the text be
                // drawn.
                readyToDraw = true
            }
        })
}

@Composable
@Preview
private fun tabPrev() {
    Surface {
    }

}

@Composable
fun RoundedTab(
    modifier: Modifier = Modifier,
    iconResId: Int = R.drawable.delete_frame,
    title: String = "\u0421alligraphy",
    fontSize: TextUnit = 14.sp,
    selected: Boolean = false,
    allCaps: Boolean = false,
    boldText: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Reads the appearance from the nearest provider, or the default instance when none is set.
    val appearance = LocalRoundedTabAppearance.current
    // Turning enforcement off keeps Material from enlarging the button to its minimum touch
    // target, so the tab stays as small as its content and padding.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        Button(
            onClick = onClick,
            modifier = modifier,
            elevation = null,
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(1.dp, if (selected) appearance.tabBorderColor ?: Color.Transparent else appearance.tabBorderInactiveColor ?: Color.Transparent),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = if (selected) appearance.tabActiveColor else appearance.tabInactiveColor,
                contentColor = if (selected) appearance.tabContentColor else appearance.tabContentInactiveColor,
                disabledContentColor = appearance.tabInactiveColor,
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp)
        ) {
            // -1 means no icon. The default is a drawable, so callers must pass -1 to drop it.
            if (iconResId != -1) {
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = "Tab item icon",
                    modifier = Modifier.size(16.dp),
                    tint = if (selected) appearance.tabContentColor else appearance.tabContentInactiveColor
                )
            }

            // A blank title leaves an icon-only tab with no trailing spacer.
            if (title.isNotBlank()) {
                // The gap is added only when both an icon and a title are shown.
                if (iconResId != -1) Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = if (allCaps) title.uppercase() else title,
                    color = if (selected) appearance.tabContentColor else appearance.tabContentInactiveColor,
                    fontSize = fontSize,
                    fontWeight = if (boldText) FontWeight.Bold else FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}

@Composable
fun FontlyTabRow(
    selectedTabIndex: Int,
    backgroundColor: Color = MaterialTheme.colors.background,
    visible: State<Boolean> = mutableStateOf(true),
    tabs: @Composable () -> Unit,
) {
    // The row expands and shrinks vertically whenever the state's value flips, and the tabs are
    // not composed while it is hidden.
    AnimatedVisibility(visible = visible.value, enter = expandVertically(), exit = shrinkVertically()) {
        TabRow(
            selectedTabIndex = selectedTabIndex,
            backgroundColor = backgroundColor,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]))
            },
            tabs = tabs
        )
    }
}

@Composable
fun ScrolledTab(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    @DrawableRes iconResId: Int? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // The 8dp padding is added after the caller's modifiers, so it sits inside anything they
    // apply.
    Tab(
        selected = selected, modifier = modifier.padding(8.dp), onClick = onClick,
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = MaterialTheme.colors.onSurface,
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null resource only the content is shown. Otherwise the icon comes first,
                // vertically centred with the content.
                if (iconResId != null) {
                    Icon(painterResource(id = iconResId), "tab icon")
                }
                content()
            }
        }
    )
}
