/*
 * Builds a pill-shaped toolbar of five equally wide icon buttons, each passing a tap to its own
 * callback. FloatingActionRow clips and colors a 54dp row and fills it with FloatingActionItem
 * cells. Each cell fills the row's height, centers one icon and makes its whole area tappable.
 * Every callback defaults to a no-op, so callers only supply the actions they handle.
 */
package com.ixnerex.fontly.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.R

@Composable
fun FloatingActionRow(
    modifier: Modifier = Modifier,
    onGalleryClick: () -> Unit = {},
    onTextClick: () -> Unit = {},
    onLinkClick: () -> Unit = {},
    onMusicClick: () -> Unit = {},
    onAiClick: () -> Unit = {},
){
    // The clip comes before the background, so the primary color is painted only inside the 40dp
    // rounded corners.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(40.dp))
            .background(MaterialTheme.colors.primary)
            .height(54.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each item gets weight 1f, so five items each take one fifth of the row's width.
        FloatingActionItem(Modifier.weight(1f), iconRes = R.drawable.ic_gallery_add, onClick = onGalleryClick)
        FloatingActionItem(Modifier.weight(1f), iconRes = R.drawable.ic_text, onClick = onTextClick)
        // The order of these calls sets the left-to-right order, which puts music before link.
        FloatingActionItem(Modifier.weight(1f), iconRes = R.drawable.ic_music, onClick = onMusicClick)
        FloatingActionItem(Modifier.weight(1f), iconRes = R.drawable.ic_link, onClick = onLinkClick)
        FloatingActionItem(Modifier.weight(1f),  iconRes = R.drawable.ic_ai, onClick = onAiClick)
    }
}


@Composable
fun FloatingActionItem(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.ic_text,
    onClick: () -> Unit = {},
){
    // fillMaxHeight takes the parent's 54dp, so the click area spans the full toolbar height
    // rather than just the icon.
    Row(
        modifier = modifier
            .fillMaxHeight()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = "ic_text")
    }
}
