/*
 * Builds the two main-screen dropdown menus: one offers kinds of content to add and one offers
 * output resolutions. Both wrap DropdownMenu, whose visibility is set only by the caller's
 * expanded flag, and fill it with rows from a shared private item composable. Each row runs its
 * own callback first and then onDismiss, so the caller must clear expanded in onDismiss for the
 * menu to close after a choice.
 */
package com.ixnerex.fontly.ui.main

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.engine.model.Resolution
import com.ixnerex.fontly.R

/**
 * Shows the add menu. The only state it uses is the caller's expanded flag; tapping outside or
 * pressing back calls onDismiss through onDismissRequest.
 */
@Composable
fun DropdownAddMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    onTextClicked: () -> Unit = {},
    onMusicClicked: () -> Unit = {},
    onMediaClicked: () -> Unit = {},
    onStickerClicked: () -> Unit = {},
    onBackgroundClicked: () -> Unit = {}
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        // The action callback runs before onDismiss, so the caller handles the choice before its
        // dismiss logic hides the menu.
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_text),
            R.drawable.ic_text,
            onClick = {
                onTextClicked()
                onDismiss()
            }
        )
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_media),
            R.drawable.ic_media,
            onClick = {
                onMediaClicked()
                onDismiss()
            }
        )
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_sticker),
            R.drawable.ic_stickers,
            onClick = {
                onStickerClicked()
                onDismiss()
            }
        )
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_background),
            R.drawable.ic_background,
            onClick = {
                onBackgroundClicked()
                onDismiss()
            }
        )
    }
}

/**
 * Turns each row into a fixed Resolution in pixels and passes it up; the menu keeps no record of
 * which one was chosen.
 */
@Composable
fun DropdownSettingsMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onDismiss: () -> Unit = {},
    onAspectRatioSelected: (Resolution) -> Unit = {}
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {

        // 1080 by 1920, divided by 120, gives 9 by 16, which matches this row's string key.
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_9_16),
            R.drawable.ic_instagram_story,
            onClick = {
                onAspectRatioSelected(Resolution(1080, 1920))
                onDismiss()
            }
        )
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_1_1),
            R.drawable.ic_instagram_post,
            onClick = {
                onAspectRatioSelected(Resolution(1080, 1080))
                onDismiss()
            }
        )
        // 768 by 1024, divided by 256, gives 3 by 4, so this row yields a smaller frame than the
        // other two.
        MainScreenDropdownMenuItem(
            stringResource(R.string.main_screen_drop_down_3_4),
            R.drawable.ic_facebook_video,
            onClick = {
                onAspectRatioSelected(Resolution(768, 1024))
                onDismiss()
            }
        )
    }
}

/**
 * Draws the icon, an 8dp gap and the label in one row. The caller resolves the label text before
 * passing it in.
 */
@Composable
private fun MainScreenDropdownMenuItem(
    text: String = "Text",
    @DrawableRes iconResId: Int = R.drawable.ic_text,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = "text"
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The explicit 17sp fontSize overrides the size from subtitle2, while the style's other
        // attributes still apply.
        Text(
            text = text,
            fontSize = 17.sp,
            style = MaterialTheme.typography.subtitle2
        )
    }

}
