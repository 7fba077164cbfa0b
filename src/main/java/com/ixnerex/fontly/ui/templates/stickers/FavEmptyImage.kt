/*
 * Draws the empty-favourites illustration, centred in the space its parent gives it.
 */
package com.ixnerex.fontly.ui.templates.stickers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixnerex.fontly.R

@Composable
fun FavEmptyImage() {
    // fillMaxSize is applied before padding, so the 72 dp horizontal insets come out of the
    // parent's width and narrow the drawn area.
    Image(
        painter = painterResource(R.drawable.img_fav_empty),
        contentDescription = "img_fav_empty",
        alignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 72.dp)
    )
}
