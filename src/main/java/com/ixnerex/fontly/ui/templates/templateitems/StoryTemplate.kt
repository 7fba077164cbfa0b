/*
 * Draws one story template as a rounded, clickable 9:16 image with a star toggle button in its
 * top-right corner. The caller owns the starred state: this item only picks the active or inactive
 * icon from isStarred and reports taps through toggleStarred and onClick.
 */
package com.ixnerex.fontly.ui.templates.templateitems

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.ui.components.TemplateItemButton
import com.ixnerex.fontly.R

@Composable
fun StoryTemplateItem(
    modifier: Modifier = Modifier,
    imageRes: Int,
    isStarred: Boolean,
    toggleStarred: () -> Unit,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // Width fills the box and height follows from aspectRatio 9/16, so 180dp wide gives 320dp
        // tall; FillBounds stretches the drawable to that box whatever its own proportions.
        Image(
            painter = painterResource(imageRes),
            contentDescription = "template background",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(9 / 16F)
                .background(MaterialTheme.colors.surface),
            contentScale = ContentScale.FillBounds
        )
        // Declared after the image so it draws on top; align overrides the box's TopStart default.
        TemplateItemButton(
            Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd),
            if (isStarred) R.drawable.ic_template_fav_active else R.drawable.ic_template_fav_inactive,
            toggleStarred
        )
    }
}
