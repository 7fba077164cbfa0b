/*
 * Provides Compose tab components. OptionsTab shows an uppercase label that shrinks its own font
 * until the text fits its width. RoundedTab is a pill-shaped button with an icon and an optional
 * title. FontlyTabRow wraps a Material TabRow whose indicator slides under the selected index, and
 * ScrolledTab supplies tabs with an optional leading icon followed by caller content. The
 * components share no state, so each one can be used on its own.
 */
package com.ixnerex.fontly.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.theme.FontlyTheme

@Composable
fun OptionsTab(title: String) {
    // Stays false until a layout fits, so the oversized attempts made along the way are never
    // drawn on screen.
    var readyToDraw by remember { mutableStateOf(false) }
    // Kept in remembered state so each shrink survives recomposition and the next layout starts
    // from the smaller size.
    var size by remember { mutableStateOf(13.sp) }

    Text(
        text = title.uppercase(),
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .drawWithContent {
                // Layout and measuring still happen while drawing is skipped, so the label keeps
                // its space even while it is hidden.
                if (readyToDraw) drawContent()
            },
        fontSize = size,
        onTextLayout = {
            // Shrink the text until it fits the available width, then show it
            if (it.didOverflowWidth) {
                // Changing this state causes a recomposition and a new layout at 90% of the size,
                // for example 13sp, then 11.7sp, then 10.53sp, repeating until the text no longer
                // overflows.
                size *= 0.9f
            } else {
                readyToDraw = true
            }
        }
    )
}

@Composable
fun RoundedTab(
    iconResId: Int = R.drawable.ic_tab_caligraphy,
    title: String = "\u0421alligraphy",
    selected: Boolean = false,
    onClick: () -> Unit = {}
) {
    val shape = RoundedCornerShape(20.dp)

    val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 9.dp)
    // Only the background depends on selection: primary when selected, surface otherwise. The
    // content color is white in both states.
    val colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = if (selected) MaterialTheme.colors.primary
                                   else MaterialTheme.colors.surface,
        contentColor = Color.White
    )

    Button(
        onClick = onClick,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = "Tab item icon"
        )
        // A blank title gives an icon-only button, and the spacer is left out too, so no empty gap
        // follows the icon.
        if (title.isNotBlank()) {
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = title,
                style = MaterialTheme.typography.button
            )
        }
    }
}

@Composable
fun FontlyTabRow(
    selectedTabIndex: Int,
    tabs: @Composable () -> Unit
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        backgroundColor = MaterialTheme.colors.background,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = TabRowDefaults.run {
                    // tabPositions is indexed by selectedTabIndex, so the index must lie between 0
                    // and the number of tabs minus one.
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                },
                color = MaterialTheme.colors.primary
            )
        },
        tabs = tabs
    )
}

@Composable
fun ScrolledTab(
    selected: Boolean,
    onClick: () -> Unit,
    @DrawableRes iconResId: Int? = null,
    content: @Composable RowScope.() -> Unit
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.padding(8.dp),
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = MaterialTheme.colors.onSurface
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is added only when an id is given, and it always comes before the caller's
            // content in the row.
            iconResId?.let { resId ->
                Icon(
                    painter = painterResource(id = resId),
                    contentDescription = "tab icon"
                )
            }
            content()
        }
    }
}



@Preview(
    showBackground = true,
    backgroundColor = 0xffffff
)
/**
 * Renders the theme with no content inside it.
 */
@Composable
private fun tabPrev() {
    FontlyTheme {
    }
}
