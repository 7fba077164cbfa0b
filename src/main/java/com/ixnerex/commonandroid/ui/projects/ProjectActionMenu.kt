/*
 * Builds a Compose Material dropdown of project actions, with caller-supplied extra items first
 * and then fixed rename and delete rows. Each row is drawn by MenuItem as a 24 dp icon, an 8 dp
 * gap and a localized label. Whether the menu shows depends only on the caller's expanded flag and
 * dismiss callback.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.R

/**
 * The default offset moves the menu 50 dp right and 50 dp up from its anchor. Clicking a row does
 * not close the menu by itself, so callbacks must reset expanded.
 */
@Composable
fun ProjectActionDropDownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(x = 50.dp, y = (-50).dp),
    onRename: () -> Unit = {},
    onDelete: () -> Unit = {},
    additionalMenuItems: @Composable () -> Unit = {},
) {
    // additionalMenuItems runs before the fixed rows, so any extra actions appear above rename and
    // delete.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset,
        content = {
            additionalMenuItems()
            MenuItem(
                onRename,
                R.drawable.ic_rename,
                com.ixnerex.localize.R.string.rename,
                "icon rename"
            )
            MenuItem(
                onDelete,
                R.drawable.ic_delete,
                com.ixnerex.localize.R.string.delete,
                "icon delete"
            )
        },
    )
}

@Composable
fun MenuItem(onClick: () -> Unit, icon: Int, @StringRes text: Int, contentDescription: String) {
    // The 60 dp end padding widens each row past its content, while the icon description text is
    // passed through unlocalized.
    DropdownMenuItem(
        onClick = onClick,
        contentPadding = PaddingValues(start = 16.dp, end = 60.dp),
        content = {
            Icon(
                painter = painterResource(icon),
                contentDescription = contentDescription,
                modifier = Modifier.size(24.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(text = stringResource(text))
        },
    )
}
