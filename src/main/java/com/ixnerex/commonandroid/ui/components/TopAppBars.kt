/*
 * Builds three Material 3 top app bars, each with a transparent container and a leading icon
 * button (a close icon by default) whose click calls onClose. The two SimpleTopAppBar overloads
 * differ only in that the second takes a required contentColor for both the icon and the title.
 * CenteredTitleTopBar puts a bold 24sp title in a full-width centered row. None of them hold
 * state; everything comes from the parameters passed through to TopAppBar.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Calls that don't pass contentColor resolve to this overload, so the icon and title keep the
 * colors from TopAppBarDefaults.
 */
@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    text: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onClose: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // With the default onClose of {}, the button still shows and takes clicks but does nothing.
    TopAppBar(
        title = { Text(text) },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onClose,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = "close Btn",
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        )
    )
}

/**
 * contentColor has no default, so passing it is what selects this overload over the one above.
 */
@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    text: String = "",
    icon: ImageVector = Icons.Filled.Close,
    contentColor: Color,
    onClose: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(text) },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onClose,
            ) {
                // The same contentColor drives this tint and titleContentColor below, so the icon
                // and the title always match, while the action slot keeps its default colors.
                Icon(
                    imageVector = icon,
                    contentDescription = "close Btn",
                    tint = contentColor,
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            titleContentColor = contentColor,
        )
    )
}

/**
 * 중앙에 텍스트, 왼쪽에 닫기 버튼 있는 톱바
 * 닫기버튼 크기를 기억하고 있어서 우측 버튼 없이 톱바 중앙에 텍스트 두려면 우측 버튼 크기만큼 만들어야 함.
 */
@Composable
fun CenteredTitleTopBar(
    title: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onClose: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit)? = null
) {
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .run {
                        // With no actions, the 48.dp end padding mirrors the navigation icon
                        // button's width so the title sits at the bar's true center. When actions
                        // exist, no padding is added and the title centers in the space between
                        // the icon and the actions.
                        if (actions != null) this else this.padding(end = 48.dp)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = title,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = onClose
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = "close Btn",
                )
            }
        },
        actions = actions ?: {},
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )
    )
}
