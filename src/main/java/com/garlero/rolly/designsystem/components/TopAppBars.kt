/*
 * Declares three Material3 top app bar composables with a transparent container, a navigation icon
 * button and caller-supplied trailing actions, plus a preview. SimpleTopAppBar puts a single text
 * title straight into TopAppBar. CenteredTitleTopBar builds a bold 17sp text and hands it to
 * CustomTitleTopBar, which wraps any title content in a full-width centered Row. Each bar takes
 * its navigation icon and click handler from the caller.
 */
package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel

/**
 * With the default empty text the title slot still holds an empty Text. The navigation button is
 * always shown, and its default click handler does nothing.
 */
@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    text: String = "",
    titleColor: Color = MaterialTheme.colorScheme.primary,
    icon: ImageVector = Icons.Filled.Close,
    onNavigationIcon: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    // The transparent container lets whatever lies behind the bar show through; the other colours
    // come from TopAppBarDefaults.
    TopAppBar(
        title = {
            Text(
                text = text,
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigationIcon) {
                // A null content description leaves the button with no label for accessibility
                // services.
                Icon(imageVector = icon, contentDescription = null)
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

/**
 * No modifier parameter exists here, so CustomTitleTopBar always receives the default Modifier.
 */
@Composable
fun CenteredTitleTopBar(
    title: String = "",
    navigationIcon: ImageVector = Icons.Filled.Close,
    onNavigationIcon: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    CustomTitleTopBar(
        titleContent = {
            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = navigationIcon,
        onNavigationIcon = onNavigationIcon,
        actions = actions
    )
}

/**
 * titleContent has no default and runs inside the Row, so RowScope modifiers such as weight act
 * within that centered row.
 */
@Composable
fun CustomTitleTopBar(
    modifier: Modifier = Modifier,
    titleContent: @Composable RowScope.() -> Unit,
    navigationIcon: ImageVector = Icons.Filled.Close,
    onNavigationIcon: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(
        title = {
            // Title content is centred across the full bar width
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                titleContent()
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigationIcon) {
                Icon(imageVector = navigationIcon, contentDescription = null)
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
    )
}

@PreviewPixel
@Composable
fun PreviewSimpleTopAppBar() {
    Surface {
        SimpleTopAppBar(text = "Title")
    }
}
