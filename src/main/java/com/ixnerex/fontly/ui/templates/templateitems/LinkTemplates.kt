/*
 * Renders a two-column grid of link template cards, each a cropped 9:16 image with a title label
 * at the bottom left and a star button at the top right. LinkTemplateGrid turns each
 * LinkTemplateDataWrapper into one LinkTemplateItem and wraps the item callbacks so the caller
 * gets that wrapper back. No star state is held here: a card shows isStarred as given, and the
 * caller must update the data for the icon to change.
 */
package com.ixnerex.fontly.ui.templates.templateitems

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.TemplateItemButton
import com.ixnerex.fontly.R
import com.ixnerex.fontly.ui.theme.Dark2

@Composable
fun LinkTemplateItem(
    @DrawableRes imageRes: Int,
    title: String = "",
    isStarred: Boolean,
    toggleStarred: () -> Unit,
    onClick: () -> Unit
) {
    // The whole card is the tap target for onClick, and the clip rounds its corners to 20dp.
    Box(modifier = Modifier
        .fillMaxSize()
        .clickable { onClick() }
        .clip(RoundedCornerShape(20.dp))
    ) {
        // Width fills the grid cell and height follows the 9:16 ratio, so a 160dp-wide cell gives
        // a card about 284dp tall; Crop scales the image to cover that box and cuts off the
        // overflow.
        Image(
            painter = painterResource(imageRes),
            contentDescription = "template background",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(9f / 16f)
                .background(MaterialTheme.colors.surface),
            contentScale = ContentScale.Crop
        )

        // The outer 8dp padding keeps the label off the card edge, the background then draws a 60%
        // opaque rounded pill, and the inner padding spaces the text inside that pill; an empty
        // title still draws the padded pill.
        Text(
            text = title,
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.BottomStart)
                .background(Dark2.copy(alpha = 0.6f), RoundedCornerShape(16.dp))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )

        // Declared last, so it is drawn above the image and the label; the icon only mirrors
        // isStarred.
        TemplateItemButton(
            icon = if (isStarred) {
                R.drawable.ic_template_fav_active
            } else {
                R.drawable.ic_template_fav_inactive
            },
            onClick = { toggleStarred() },
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd)
        )
    }
}


@Composable
fun LinkTemplateGrid(
    items: List<LinkTemplateDataWrapper> = emptyList(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    gridState: LazyGridState = rememberLazyGridState(),
    onTemplateSelected: (LinkTemplateDataWrapper) -> Unit = {},
    toggleStarred: (LinkTemplateDataWrapper) -> Unit
) {
    // Two equal columns with 16dp gaps both ways; a caller can pass gridState in to keep or
    // control the scroll position.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        state = gridState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each lambda captures its own wrapper, so callbacks report the item that was drawn; items
        // are keyed by position, and an empty list shows nothing.
        items(items) {
            LinkTemplateItem(
                imageRes = it.image,
                title = it.title,
                isStarred = it.isStarred,
                toggleStarred = { toggleStarred(it) },
                onClick = { onTemplateSelected(it) },
            )
        }
    }
}


@Preview
@Composable
private fun prev() {
    val list = arrayListOf(
        LinkTemplateDataWrapper(R.drawable.img_tmplt_apple_podcast, "Apple podcasts"),
        LinkTemplateDataWrapper(R.drawable.img_tmplt_applemusic, "Apple music"),
    )

    // The 96dp bottom padding leaves room below the last row, and starring does nothing in this
    // preview.
    LinkTemplateGrid(
        items = list,
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp),
        toggleStarred = { }
    )
}
