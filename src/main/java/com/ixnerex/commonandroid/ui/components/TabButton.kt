/*
 * A vertical tab item that tints both icon and label by selection and calls onClick when tapped.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A header tab: icon over its title, in the primary colour while selected.
 */
@Composable
fun TabButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    // The icon and the text share this one colour. It is onBackground when the tab is not
    // selected.
    val color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground
    // clickable comes before padding, so the 8 dp vertical padding is part of the touch area.
    Column(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is 24 dp and uses the tab text as its accessibility description.
        Icon(painterResource(iconRes), contentDescription = text, modifier = Modifier.size(24.dp), tint = color)
        Text(text = text, color = color, fontSize = 12.sp)
    }
}
