/*
 * Shows a horizontally scrolling row of crop-ratio choices, each an icon above a title, and lets
 * the user pick one. SelectRatioButtons reads the shared MutableState to mark the matching entry
 * and gives each entry a click callback that writes that entry back into the same state. That
 * write triggers recomposition, so the highlight moves to the tapped item. CropItem only draws and
 * reports clicks, and the caller keeps the selection state.
 */
package com.garlero.imagecrop

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun SelectRatioButtons(modifier: Modifier = Modifier, selected: MutableState<CropItemWrapper>) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is decided by == against selected.value, so it depends on CropItemWrapper's
        // equals; if no entry matches, every entry is drawn unselected.
        items(CropRatioPanel.items) { item ->
            CropItem(
                item,
                item == selected.value,
                { selected.value = item }
            )
        }
    }
}

@Composable
private fun CropItem(
    item: CropItemWrapper,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters here: clip comes before clickable so the ripple stays inside the
    // rounded corners, and padding comes after clickable so the padded area is also tappable;
    // narrow entries still get at least 48dp of width.
    Column(
        modifier = Modifier
            .defaultMinSize(minWidth = 48.dp)
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp, horizontal = 8.dp)
            ,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon tint and the title color use the same selected check, so both switch to primary
        // together.
        Icon(
            painter = painterResource(item.iconRes),
            tint = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
            contentDescription = ""
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = item.title,
            style = MaterialTheme.typography.body2,
            color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
        )
    }
}
