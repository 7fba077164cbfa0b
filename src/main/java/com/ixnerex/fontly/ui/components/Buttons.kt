/*
 * Compose buttons: a flat pill that shows a share icon, an icon button that marks a selected
 * state, and a settings button that opens a dropdown menu. The first two keep no state, so the
 * caller supplies the click handler and, for the icon button, the selected flag. SettingsButton
 * keeps its own menu-open flag. Its circle button sets that flag and the menu's dismiss callback
 * clears it.
 */
package com.ixnerex.fontly.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.TopCircleButton
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.editor.DropdownSettingsMenu
import com.ixnerex.fontly.ui.theme.FontlyTheme

/**
 * The default onClick does nothing, so the button draws but has no effect unless the caller passes
 * a handler.
 */
@Composable
fun InstaShareButton(
    modifier: Modifier = Modifier,

    onClick: () -> Unit = {},
) {
    // A fixed 75 by 48 dp pill with zero default and pressed elevation, so it stays flat when
    // tapped.
    Button(
        onClick = onClick,
        modifier = modifier
            .width(75.dp)
            .height(48.dp),

        elevation = ButtonDefaults.elevation(0.dp, 0.dp),
        shape = RoundedCornerShape(60.dp),
        colors = ButtonDefaults.buttonColors(
            MaterialTheme.colors.primary,
        ),
        content = { Icon(painterResource(R.drawable.ic_share), contentDescription = null) },
    )
}

@Composable
fun IconButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_toolbar_add,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The whole box, badge included, is one tap target. Selection is not toggled here, so the
    // caller must flip selected in onClick for the tint and badge to change.
    Box(
        modifier = modifier
            .clickable(onClick = onClick),
    ) {
        Box(
            modifier = modifier
                .padding(4.dp),
        ) {
            // A selected icon takes the theme's primary colour, an unselected one plain white.
            Icon(
                painter = painterResource(id = icon),
                tint = if (selected) MaterialTheme.colors.primary else Color.White,
                contentDescription = "",
            )
        }
        if (selected) {
            // Drawn after the icon so it sits on top, pinned to the outer box's top-end corner.
            Image(
                painter = painterResource(id = R.drawable.ic_selected_item),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd),
            )
        }
    }
}

@Composable
fun SettingsButton(
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions. It starts false, so the menu is closed on
    // first show.
    var expandedSettingsMenu by remember { mutableStateOf(false) }
    Box(modifier = modifier){
        TopCircleButton(
            Modifier.size(32.dp),
            R.drawable.ic_settings,
            onClick = { expandedSettingsMenu = true }
        )
        // The menu gets the flag and clears it through onDismiss. Only the circle button's click
        // opens it.
        DropdownSettingsMenu(
            Modifier
                .background(MaterialTheme.colors.surface)
                .fillMaxWidth(0.3f)
                .align(Alignment.TopEnd),
            expandedSettingsMenu,
            onDismiss = { expandedSettingsMenu = false },
        )
    }
}

@Preview
@Composable
private fun prev() {
    FontlyTheme {
    }
}
